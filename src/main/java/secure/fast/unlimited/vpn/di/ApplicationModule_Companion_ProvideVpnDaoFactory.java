/*
 * Yields the VpnDao by resolving the VpnDataBase through its provider and handing it to the
 * ApplicationModule companion. The static provideVpnDao lets callers that already hold a database
 * skip the provider.
 */
package secure.fast.unlimited.vpn.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import secure.fast.unlimited.vpn.data.repository.db.VpnDao;
import secure.fast.unlimited.vpn.data.repository.db.VpnDataBase;

public final class ApplicationModule_Companion_ProvideVpnDaoFactory implements Factory<VpnDao> {
  private final Provider<VpnDataBase> vpnDataBaseProvider;

  public ApplicationModule_Companion_ProvideVpnDaoFactory(
      Provider<VpnDataBase> vpnDataBaseProvider) {
    this.vpnDataBaseProvider = vpnDataBaseProvider;
  }

  @Override
  public VpnDao get() {
    return provideVpnDao(vpnDataBaseProvider.get());
  }

  public static ApplicationModule_Companion_ProvideVpnDaoFactory create(
      Provider<VpnDataBase> vpnDataBaseProvider) {
    return new ApplicationModule_Companion_ProvideVpnDaoFactory(vpnDataBaseProvider);
  }

  public static VpnDao provideVpnDao(VpnDataBase vpnDataBase) {
    // A null DAO from the module fails here with NullPointerException instead of reaching the
    // places it is injected.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.Companion.provideVpnDao(vpnDataBase));
  }
}
