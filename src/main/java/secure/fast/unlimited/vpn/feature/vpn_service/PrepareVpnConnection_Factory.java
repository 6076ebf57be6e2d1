/*
 * Builds PrepareVpnConnection objects for Dagger from six dependencies. These are the
 * connection-state observer, the strongSwan VPN profile data source, the DataStore preferences, a
 * UserRegistration, the selected-server observer and a lookup of user profiles by server name.
 * get() resolves each held provider once per call and forwards the values to newInstance, which
 * invokes the constructor. One of those dependencies is UserRegistration, which its own factory
 * builds from preferences and a register use case. Each PrepareVpnConnection therefore sits on top
 * of that chain, and the order of construction follows the order of dependencies.
 */
package secure.fast.unlimited.vpn.feature.vpn_service;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.strongswan.android.data.VpnProfileDataSource;

import secure.fast.unlimited.vpn.common.observers.ConnectionStateObserver;
import secure.fast.unlimited.vpn.common.observers.SelectedServerObserver;
import secure.fast.unlimited.vpn.domain.usecases.GetUserProfileByServerNameUseCase;
import secure.fast.unlimited.vpn.utils.DataStorePrefs;

/**
 * Holds only providers, never built values, so the factory itself can be shared while each get()
 * decides afresh what it receives.
 */
public final class PrepareVpnConnection_Factory implements Factory<PrepareVpnConnection> {
  private final Provider<ConnectionStateObserver> connectionStateObserverProvider;

  private final Provider<VpnProfileDataSource> vpnProfileDataSourceProvider;

  private final Provider<DataStorePrefs> prefsProvider;

  /**
   * This provider is what links this factory to UserRegistration_Factory when the graph is wired,
   * and through it to RegisterUseCase.
   */
  private final Provider<UserRegistration> userRegistrationProvider;

  private final Provider<SelectedServerObserver> selectedServerObserverProvider;

  private final Provider<GetUserProfileByServerNameUseCase> getUserProfileByServerNameUseCaseProvider;

  public PrepareVpnConnection_Factory(
      Provider<ConnectionStateObserver> connectionStateObserverProvider,
      Provider<VpnProfileDataSource> vpnProfileDataSourceProvider,
      Provider<DataStorePrefs> prefsProvider,
      Provider<UserRegistration> userRegistrationProvider,
      Provider<SelectedServerObserver> selectedServerObserverProvider,
      Provider<GetUserProfileByServerNameUseCase> getUserProfileByServerNameUseCaseProvider) {
    this.connectionStateObserverProvider = connectionStateObserverProvider;
    this.vpnProfileDataSourceProvider = vpnProfileDataSourceProvider;
    this.prefsProvider = prefsProvider;
    this.userRegistrationProvider = userRegistrationProvider;
    this.selectedServerObserverProvider = selectedServerObserverProvider;
    this.getUserProfileByServerNameUseCaseProvider = getUserProfileByServerNameUseCaseProvider;
  }

  @Override
  public PrepareVpnConnection get() {
    // The arguments are evaluated left to right. UserRegistration is therefore requested after the
    // profile data source and the preferences, and before the selected-server observer. A provider
    // that throws stops construction before any later provider is asked.
    return newInstance(connectionStateObserverProvider.get(), vpnProfileDataSourceProvider.get(), prefsProvider.get(), userRegistrationProvider.get(), selectedServerObserverProvider.get(), getUserProfileByServerNameUseCaseProvider.get());
  }

  /**
   * Static entry point used in place of the constructor; it stores the six providers unchanged and
   * performs no validation.
   */
  public static PrepareVpnConnection_Factory create(
      Provider<ConnectionStateObserver> connectionStateObserverProvider,
      Provider<VpnProfileDataSource> vpnProfileDataSourceProvider,
      Provider<DataStorePrefs> prefsProvider,
      Provider<UserRegistration> userRegistrationProvider,
      Provider<SelectedServerObserver> selectedServerObserverProvider,
      Provider<GetUserProfileByServerNameUseCase> getUserProfileByServerNameUseCaseProvider) {
    return new PrepareVpnConnection_Factory(connectionStateObserverProvider, vpnProfileDataSourceProvider, prefsProvider, userRegistrationProvider, selectedServerObserverProvider, getUserProfileByServerNameUseCaseProvider);
  }

  /**
   * Parameter order mirrors PrepareVpnConnection's constructor, so adding, removing or reordering
   * a constructor parameter means changing this method, get() and create() together.
   */
  public static PrepareVpnConnection newInstance(ConnectionStateObserver connectionStateObserver,
      VpnProfileDataSource vpnProfileDataSource, DataStorePrefs prefs,
      UserRegistration userRegistration, SelectedServerObserver selectedServerObserver,
      GetUserProfileByServerNameUseCase getUserProfileByServerNameUseCase) {
    return new PrepareVpnConnection(connectionStateObserver, vpnProfileDataSource, prefs, userRegistration, selectedServerObserver, getUserProfileByServerNameUseCase);
  }
}
