/*
 * Dagger members injector for App. injectMembers gets an AdsManagerImpl from its Provider and
 * writes it into the adsManagerImpl field of App.
 */
package secure.fast.unlimited.vpn;

import dagger.MembersInjector;

import javax.inject.Provider;

import secure.fast.unlimited.vpn.common.ads.AdsManagerImpl;

public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<AdsManagerImpl> adsManagerImplProvider;

  public App_MembersInjector(Provider<AdsManagerImpl> adsManagerImplProvider) {
    this.adsManagerImplProvider = adsManagerImplProvider;
  }

  public static MembersInjector<App> create(Provider<AdsManagerImpl> adsManagerImplProvider) {
    return new App_MembersInjector(adsManagerImplProvider);
  }

  @Override
  public void injectMembers(App instance) {
    injectAdsManagerImpl(instance, adsManagerImplProvider.get());
  }

  public static void injectAdsManagerImpl(App instance, AdsManagerImpl adsManagerImpl) {
    // Assigns the field directly, so adsManagerImpl must be visible from this package; injecting a
    // second time overwrites the earlier value.
    instance.adsManagerImpl = adsManagerImpl;
  }
}
