/*
 * Supplies GetUserStatisticUseCase backed by a RemoteRepository. get() resolves the repository
 * from its provider, and newInstance passes it to the constructor, giving a new use case each
 * time.
 */
package secure.fast.unlimited.vpn.domain.usecases;

import dagger.internal.Factory;

import javax.inject.Provider;

import secure.fast.unlimited.vpn.domain.repository.RemoteRepository;

public final class GetUserStatisticUseCase_Factory implements Factory<GetUserStatisticUseCase> {
  private final Provider<RemoteRepository> repositoryProvider;

  public GetUserStatisticUseCase_Factory(Provider<RemoteRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetUserStatisticUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Wraps the given provider without calling it, so no repository is resolved until get().
   */
  public static GetUserStatisticUseCase_Factory create(
      Provider<RemoteRepository> repositoryProvider) {
    return new GetUserStatisticUseCase_Factory(repositoryProvider);
  }

  public static GetUserStatisticUseCase newInstance(RemoteRepository repository) {
    return new GetUserStatisticUseCase(repository);
  }
}
