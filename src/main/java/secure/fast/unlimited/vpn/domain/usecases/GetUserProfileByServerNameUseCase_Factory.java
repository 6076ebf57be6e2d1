/*
 * Provides GetUserProfileByServerNameUseCase instances, each wrapping the LocalRepository obtained
 * from the stored provider. create() builds this factory, and newInstance lets callers construct
 * the use case directly from a repository they already hold.
 */
package secure.fast.unlimited.vpn.domain.usecases;

import dagger.internal.Factory;

import javax.inject.Provider;

import secure.fast.unlimited.vpn.domain.repository.LocalRepository;

public final class GetUserProfileByServerNameUseCase_Factory implements Factory<GetUserProfileByServerNameUseCase> {
  private final Provider<LocalRepository> repositoryProvider;

  public GetUserProfileByServerNameUseCase_Factory(Provider<LocalRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetUserProfileByServerNameUseCase get() {
    // The provider is asked again on each call, so the repository is never cached by this factory.
    return newInstance(repositoryProvider.get());
  }

  public static GetUserProfileByServerNameUseCase_Factory create(
      Provider<LocalRepository> repositoryProvider) {
    return new GetUserProfileByServerNameUseCase_Factory(repositoryProvider);
  }

  public static GetUserProfileByServerNameUseCase newInstance(LocalRepository repository) {
    return new GetUserProfileByServerNameUseCase(repository);
  }
}
