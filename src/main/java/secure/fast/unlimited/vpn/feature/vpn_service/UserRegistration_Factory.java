/*
 * Builds UserRegistration objects for Dagger from DataStore preferences and a register use case.
 * get() fetches both from their providers and hands them to newInstance, which calls the
 * constructor. PrepareVpnConnection_Factory depends on a provider of the objects built here.
 */
package secure.fast.unlimited.vpn.feature.vpn_service;

import dagger.internal.Factory;

import javax.inject.Provider;

import secure.fast.unlimited.vpn.domain.usecases.RegisterUseCase;
import secure.fast.unlimited.vpn.utils.DataStorePrefs;

public final class UserRegistration_Factory implements Factory<UserRegistration> {
  private final Provider<DataStorePrefs> prefsProvider;

  private final Provider<RegisterUseCase> registerUseCaseProvider;

  public UserRegistration_Factory(Provider<DataStorePrefs> prefsProvider,
      Provider<RegisterUseCase> registerUseCaseProvider) {
    this.prefsProvider = prefsProvider;
    this.registerUseCaseProvider = registerUseCaseProvider;
  }

  @Override
  public UserRegistration get() {
    // Preferences are requested before the register use case; each call produces a new
    // UserRegistration unless an outer scope caches it.
    return newInstance(prefsProvider.get(), registerUseCaseProvider.get());
  }

  public static UserRegistration_Factory create(Provider<DataStorePrefs> prefsProvider,
      Provider<RegisterUseCase> registerUseCaseProvider) {
    return new UserRegistration_Factory(prefsProvider, registerUseCaseProvider);
  }

  public static UserRegistration newInstance(DataStorePrefs prefs,
      RegisterUseCase registerUseCase) {
    return new UserRegistration(prefs, registerUseCase);
  }
}
