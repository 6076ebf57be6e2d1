/*
 * Builds CertificateManager objects for Dagger from three use cases: one that fetches servers from
 * an API, one that adds a user profile to the database and one that deletes all stored servers.
 * get() pulls one value from each held provider and passes them to newInstance. newInstance calls
 * the constructor directly, so it also works when the dependencies are already at hand. The
 * factory keeps no state beyond the three providers it is given.
 */
package secure.fast.unlimited.vpn.feature.vpn_service;

import dagger.internal.Factory;

import javax.inject.Provider;

import secure.fast.unlimited.vpn.domain.usecases.AddUserProfileToDbUseCase;
import secure.fast.unlimited.vpn.domain.usecases.DeleteAllServersFromDbUseCase;
import secure.fast.unlimited.vpn.domain.usecases.GetServersFromApiUseCase;

public final class CertificateManager_Factory implements Factory<CertificateManager> {
  private final Provider<GetServersFromApiUseCase> getServersFromApiUseCaseProvider;

  private final Provider<AddUserProfileToDbUseCase> addUserProfileToDbUseCaseProvider;

  private final Provider<DeleteAllServersFromDbUseCase> deleteAllServersFromDbUseCaseProvider;

  public CertificateManager_Factory(
      Provider<GetServersFromApiUseCase> getServersFromApiUseCaseProvider,
      Provider<AddUserProfileToDbUseCase> addUserProfileToDbUseCaseProvider,
      Provider<DeleteAllServersFromDbUseCase> deleteAllServersFromDbUseCaseProvider) {
    this.getServersFromApiUseCaseProvider = getServersFromApiUseCaseProvider;
    this.addUserProfileToDbUseCaseProvider = addUserProfileToDbUseCaseProvider;
    this.deleteAllServersFromDbUseCaseProvider = deleteAllServersFromDbUseCaseProvider;
  }

  @Override
  public CertificateManager get() {
    // Java evaluates arguments left to right, so the providers are asked in constructor order on
    // every call. Whether each use case is new or shared between managers depends on how its
    // provider is bound, not on this factory.
    return newInstance(getServersFromApiUseCaseProvider.get(), addUserProfileToDbUseCaseProvider.get(), deleteAllServersFromDbUseCaseProvider.get());
  }

  /**
   * Static twin of the constructor, used when wiring the graph; it does no checks, so a null
   * provider only fails later, when get() calls it.
   */
  public static CertificateManager_Factory create(
      Provider<GetServersFromApiUseCase> getServersFromApiUseCaseProvider,
      Provider<AddUserProfileToDbUseCase> addUserProfileToDbUseCaseProvider,
      Provider<DeleteAllServersFromDbUseCase> deleteAllServersFromDbUseCaseProvider) {
    return new CertificateManager_Factory(getServersFromApiUseCaseProvider, addUserProfileToDbUseCaseProvider, deleteAllServersFromDbUseCaseProvider);
  }

  /**
   * The parameter order must match CertificateManager's constructor exactly. Nothing is checked
   * here, so a null use case reaches the constructor unchanged.
   */
  public static CertificateManager newInstance(
      GetServersFromApiUseCase getServersFromApiUseCase,
      AddUserProfileToDbUseCase addUserProfileToDbUseCase,
      DeleteAllServersFromDbUseCase deleteAllServersFromDbUseCase) {
    return new CertificateManager(getServersFromApiUseCase, addUserProfileToDbUseCase, deleteAllServersFromDbUseCase);
  }
}
