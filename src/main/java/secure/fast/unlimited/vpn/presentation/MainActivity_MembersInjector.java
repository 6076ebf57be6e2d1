/*
 * Fills five fields of an already constructed MainActivity: preferences, the connection-state
 * observer, PrepareVpnConnection, CertificateManager and billing. The fields are assigned directly
 * instead of being passed to a constructor, because the platform creates the activity.
 * injectMembers asks each provider once and routes each value through a static helper. The helpers
 * can also be called alone to set a single field.
 */
package secure.fast.unlimited.vpn.presentation;

import dagger.MembersInjector;

import javax.inject.Provider;

import secure.fast.unlimited.vpn.common.observers.ConnectionStateObserver;
import secure.fast.unlimited.vpn.feature.vpn_service.CertificateManager;
import secure.fast.unlimited.vpn.feature.vpn_service.PrepareVpnConnection;
import secure.fast.unlimited.vpn.utils.Billing;
import secure.fast.unlimited.vpn.utils.DataStorePrefs;

/**
 * Holds providers rather than values, so every injectMembers call can receive fresh or scoped
 * instances as their bindings dictate.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<DataStorePrefs> prefsProvider;

  private final Provider<ConnectionStateObserver> connectionStateObserverProvider;

  private final Provider<PrepareVpnConnection> prepareVpnConnectionProvider;

  private final Provider<CertificateManager> certificateManagerProvider;

  private final Provider<Billing> billingProvider;

  public MainActivity_MembersInjector(Provider<DataStorePrefs> prefsProvider,
      Provider<ConnectionStateObserver> connectionStateObserverProvider,
      Provider<PrepareVpnConnection> prepareVpnConnectionProvider,
      Provider<CertificateManager> certificateManagerProvider, Provider<Billing> billingProvider) {
    this.prefsProvider = prefsProvider;
    this.connectionStateObserverProvider = connectionStateObserverProvider;
    this.prepareVpnConnectionProvider = prepareVpnConnectionProvider;
    this.certificateManagerProvider = certificateManagerProvider;
    this.billingProvider = billingProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<DataStorePrefs> prefsProvider,
      Provider<ConnectionStateObserver> connectionStateObserverProvider,
      Provider<PrepareVpnConnection> prepareVpnConnectionProvider,
      Provider<CertificateManager> certificateManagerProvider, Provider<Billing> billingProvider) {
    return new MainActivity_MembersInjector(prefsProvider, connectionStateObserverProvider, prepareVpnConnectionProvider, certificateManagerProvider, billingProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The fields are assigned in the order shown. The PrepareVpnConnection and CertificateManager
    // values come from providers that themselves resolve their own use cases and preferences when
    // asked here.
    injectPrefs(instance, prefsProvider.get());
    injectConnectionStateObserver(instance, connectionStateObserverProvider.get());
    injectPrepareVpnConnection(instance, prepareVpnConnectionProvider.get());
    injectCertificateManager(instance, certificateManagerProvider.get());
    injectBilling(instance, billingProvider.get());
  }

  /**
   * Each helper writes straight into a field of the activity, so that field must stay non-private
   * and in this package. Renaming it, or making it private, breaks this class.
   */
  public static void injectPrefs(MainActivity instance, DataStorePrefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectConnectionStateObserver(MainActivity instance,
      ConnectionStateObserver connectionStateObserver) {
    instance.connectionStateObserver = connectionStateObserver;
  }

  /**
   * Replaces whatever the field held before; calling injectMembers twice overwrites all five
   * fields with newly provided values.
   */
  public static void injectPrepareVpnConnection(MainActivity instance,
      PrepareVpnConnection prepareVpnConnection) {
    instance.prepareVpnConnection = prepareVpnConnection;
  }

  public static void injectCertificateManager(MainActivity instance,
      CertificateManager certificateManager) {
    instance.certificateManager = certificateManager;
  }

  public static void injectBilling(MainActivity instance, Billing billing) {
    instance.billing = billing;
  }
}
