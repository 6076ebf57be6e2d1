/*
 * Creates the VpnDataBase from an Android Context. get() obtains the context from its provider and
 * routes it through provideVpnDataBase, which asks the ApplicationModule companion for the
 * database and rejects null.
 */
package secure.fast.unlimited.vpn.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import secure.fast.unlimited.vpn.data.repository.db.VpnDataBase;

public final class ApplicationModule_Companion_ProvideVpnDataBaseFactory implements Factory<VpnDataBase> {
  private final Provider<Context> appContextProvider;

  public ApplicationModule_Companion_ProvideVpnDataBaseFactory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public VpnDataBase get() {
    // Each call reaches the module again, so any reuse of one database instance must come from the
    // scope of this binding, not from this factory.
    return provideVpnDataBase(appContextProvider.get());
  }

  public static ApplicationModule_Companion_ProvideVpnDataBaseFactory create(
      Provider<Context> appContextProvider) {
    return new ApplicationModule_Companion_ProvideVpnDataBaseFactory(appContextProvider);
  }

  public static VpnDataBase provideVpnDataBase(Context appContext) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.Companion.provideVpnDataBase(appContext));
  }
}
