/*
 * Produces GetServersFromDbUseCase objects backed by the LocalRepository that the provider
 * returns. get() and the static newInstance both end in the same constructor call.
 */
package secure.fast.unlimited.vpn.domain.usecases;

import dagger.internal.Factory;

import javax.inject.Provider;

import secure.fast.unlimited.vpn.domain.repository.LocalRepository;

public final class GetServersFromDbUseCase_Factory implements Factory<GetServersFromDbUseCase> {
  private final Provider<LocalRepository> repositoryProvider;

  public GetServersFromDbUseCase_Factory(Provider<LocalRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetServersFromDbUseCase get() {
    // A new use case is built per call, while the repository's lifetime is set by its provider.
    return newInstance(repositoryProvider.get());
  }

  public static GetServersFromDbUseCase_Factory create(
      Provider<LocalRepository> repositoryProvider) {
    return new GetServersFromDbUseCase_Factory(repositoryProvider);
  }

  public static GetServersFromDbUseCase newInstance(LocalRepository repository) {
    return new GetServersFromDbUseCase(repository);
  }
}
