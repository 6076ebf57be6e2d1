/*
 * Provides UpdateFreeFlagFromServerUseCase built on a LocalRepository. get() pulls the repository
 * from its provider, and newInstance constructs the use case around it.
 */
package secure.fast.unlimited.vpn.domain.usecases;

import dagger.internal.Factory;

import javax.inject.Provider;

import secure.fast.unlimited.vpn.domain.repository.LocalRepository;

public final class UpdateFreeFlagFromServerUseCase_Factory implements Factory<UpdateFreeFlagFromServerUseCase> {
  private final Provider<LocalRepository> repositoryProvider;

  public UpdateFreeFlagFromServerUseCase_Factory(Provider<LocalRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UpdateFreeFlagFromServerUseCase get() {
    // Each call yields a new use case object, so any sharing has to come from how this binding is
    // scoped.
    return newInstance(repositoryProvider.get());
  }

  public static UpdateFreeFlagFromServerUseCase_Factory create(
      Provider<LocalRepository> repositoryProvider) {
    return new UpdateFreeFlagFromServerUseCase_Factory(repositoryProvider);
  }

  public static UpdateFreeFlagFromServerUseCase newInstance(LocalRepository repository) {
    return new UpdateFreeFlagFromServerUseCase(repository);
  }
}
