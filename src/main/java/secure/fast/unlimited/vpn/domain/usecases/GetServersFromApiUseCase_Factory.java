/*
 * Supplies GetServersFromApiUseCase, wiring each new instance to the RemoteRepository that the
 * injected provider resolves at every get() call.
 */
package secure.fast.unlimited.vpn.domain.usecases;

import dagger.internal.Factory;

import javax.inject.Provider;

import secure.fast.unlimited.vpn.domain.repository.RemoteRepository;

public final class GetServersFromApiUseCase_Factory implements Factory<GetServersFromApiUseCase> {
  private final Provider<RemoteRepository> repositoryProvider;

  /**
   * Holds the provider rather than a repository, so resolution waits until get() runs.
   */
  public GetServersFromApiUseCase_Factory(Provider<RemoteRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetServersFromApiUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetServersFromApiUseCase_Factory create(
      Provider<RemoteRepository> repositoryProvider) {
    return new GetServersFromApiUseCase_Factory(repositoryProvider);
  }

  public static GetServersFromApiUseCase newInstance(RemoteRepository repository) {
    return new GetServersFromApiUseCase(repository);
  }
}
