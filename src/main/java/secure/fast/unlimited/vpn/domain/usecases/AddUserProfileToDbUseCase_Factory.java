/*
 * Builds AddUserProfileToDbUseCase objects around a LocalRepository taken from the injected
 * provider. get() resolves the repository, and newInstance wraps it in a new use case.
 */
package secure.fast.unlimited.vpn.domain.usecases;

import dagger.internal.Factory;

import javax.inject.Provider;

import secure.fast.unlimited.vpn.domain.repository.LocalRepository;

public final class AddUserProfileToDbUseCase_Factory implements Factory<AddUserProfileToDbUseCase> {
  private final Provider<LocalRepository> repositoryProvider;

  public AddUserProfileToDbUseCase_Factory(Provider<LocalRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AddUserProfileToDbUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static AddUserProfileToDbUseCase_Factory create(
      Provider<LocalRepository> repositoryProvider) {
    return new AddUserProfileToDbUseCase_Factory(repositoryProvider);
  }

  public static AddUserProfileToDbUseCase newInstance(LocalRepository repository) {
    // A new use case object is created on every call, and nothing here caches it.
    return new AddUserProfileToDbUseCase(repository);
  }
}
