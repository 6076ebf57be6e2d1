/*
 * Creates DeleteAllServersFromDbUseCase objects bound to a LocalRepository. get() asks the
 * provider for the repository, and newInstance builds the use case around it.
 */
package secure.fast.unlimited.vpn.domain.usecases;

import dagger.internal.Factory;

import javax.inject.Provider;

import secure.fast.unlimited.vpn.domain.repository.LocalRepository;

public final class DeleteAllServersFromDbUseCase_Factory implements Factory<DeleteAllServersFromDbUseCase> {
  private final Provider<LocalRepository> repositoryProvider;

  public DeleteAllServersFromDbUseCase_Factory(Provider<LocalRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeleteAllServersFromDbUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static DeleteAllServersFromDbUseCase_Factory create(
      Provider<LocalRepository> repositoryProvider) {
    return new DeleteAllServersFromDbUseCase_Factory(repositoryProvider);
  }

  /**
   * Can be called without a factory when a repository is already at hand. It returns a new
   * instance each time.
   */
  public static DeleteAllServersFromDbUseCase newInstance(LocalRepository repository) {
    return new DeleteAllServersFromDbUseCase(repository);
  }
}
