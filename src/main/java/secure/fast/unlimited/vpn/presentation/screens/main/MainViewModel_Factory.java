/*
 * Builds MainViewModel objects for Dagger. The constructor, or the static create method, stores
 * one Provider for each of the eight dependencies. On each get() call, every provider is resolved
 * in MainViewModel's constructor-parameter order, and the results go to newInstance, which is the
 * only place that calls the MainViewModel constructor. The factory keeps no state beyond its final
 * provider fields, so any sharing of dependency instances between ViewModels depends entirely on
 * how each provider behaves.
 */
package secure.fast.unlimited.vpn.presentation.screens.main;

import dagger.internal.Factory;

import javax.inject.Provider;

import secure.fast.unlimited.vpn.common.ads.IAdsManager;
import secure.fast.unlimited.vpn.common.observers.ConnectionStateObserver;
import secure.fast.unlimited.vpn.common.observers.SelectedServerObserver;
import secure.fast.unlimited.vpn.domain.usecases.CheckUserLimitsUseCase;
import secure.fast.unlimited.vpn.domain.usecases.GetServersFromDbUseCase;
import secure.fast.unlimited.vpn.domain.usecases.SendRewardUseCase;
import secure.fast.unlimited.vpn.domain.usecases.UpdateFreeFlagFromServerUseCase;
import secure.fast.unlimited.vpn.utils.DataStorePrefs;

/**
 * Silences the unchecked, raw-type, cast and Kotlin-internal warnings for this class as a whole.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  // Providers are stored unresolved, so each dependency is looked up only when get() runs, not
  // when the factory is built.
  private final Provider<SelectedServerObserver> selectedServerObserverProvider;

  private final Provider<ConnectionStateObserver> connectionStateObserverProvider;

  private final Provider<GetServersFromDbUseCase> getServersFromDbUseCaseProvider;

  private final Provider<UpdateFreeFlagFromServerUseCase> updateFreeFlagFromServerUseCaseProvider;

  private final Provider<CheckUserLimitsUseCase> checkUserLimitsUseCaseProvider;

  private final Provider<DataStorePrefs> prefsProvider;

  private final Provider<SendRewardUseCase> sendRewardUseCaseProvider;

  private final Provider<IAdsManager> adsManagerProvider;

  // Stores the providers as given, with no null checks; a null provider only fails later, inside
  // get().
  public MainViewModel_Factory(Provider<SelectedServerObserver> selectedServerObserverProvider,
      Provider<ConnectionStateObserver> connectionStateObserverProvider,
      Provider<GetServersFromDbUseCase> getServersFromDbUseCaseProvider,
      Provider<UpdateFreeFlagFromServerUseCase> updateFreeFlagFromServerUseCaseProvider,
      Provider<CheckUserLimitsUseCase> checkUserLimitsUseCaseProvider,
      Provider<DataStorePrefs> prefsProvider, Provider<SendRewardUseCase> sendRewardUseCaseProvider,
      Provider<IAdsManager> adsManagerProvider) {
    this.selectedServerObserverProvider = selectedServerObserverProvider;
    this.connectionStateObserverProvider = connectionStateObserverProvider;
    this.getServersFromDbUseCaseProvider = getServersFromDbUseCaseProvider;
    this.updateFreeFlagFromServerUseCaseProvider = updateFreeFlagFromServerUseCaseProvider;
    this.checkUserLimitsUseCaseProvider = checkUserLimitsUseCaseProvider;
    this.prefsProvider = prefsProvider;
    this.sendRewardUseCaseProvider = sendRewardUseCaseProvider;
    this.adsManagerProvider = adsManagerProvider;
  }

  @Override
  public MainViewModel get() {
    // Arguments are resolved left to right in constructor-parameter order. If one provider throws,
    // the providers after it are never called and no MainViewModel is built.
    return newInstance(selectedServerObserverProvider.get(), connectionStateObserverProvider.get(), getServersFromDbUseCaseProvider.get(), updateFreeFlagFromServerUseCaseProvider.get(), checkUserLimitsUseCaseProvider.get(), prefsProvider.get(), sendRewardUseCaseProvider.get(), adsManagerProvider.get());
  }

  // Static entry point that a Dagger component uses to make the factory; it takes the same eight
  // providers in the same order as the constructor.
  public static MainViewModel_Factory create(
      Provider<SelectedServerObserver> selectedServerObserverProvider,
      Provider<ConnectionStateObserver> connectionStateObserverProvider,
      Provider<GetServersFromDbUseCase> getServersFromDbUseCaseProvider,
      Provider<UpdateFreeFlagFromServerUseCase> updateFreeFlagFromServerUseCaseProvider,
      Provider<CheckUserLimitsUseCase> checkUserLimitsUseCaseProvider,
      Provider<DataStorePrefs> prefsProvider, Provider<SendRewardUseCase> sendRewardUseCaseProvider,
      Provider<IAdsManager> adsManagerProvider) {
    return new MainViewModel_Factory(selectedServerObserverProvider, connectionStateObserverProvider, getServersFromDbUseCaseProvider, updateFreeFlagFromServerUseCaseProvider, checkUserLimitsUseCaseProvider, prefsProvider, sendRewardUseCaseProvider, adsManagerProvider);
  }

  // Takes ready instances instead of providers, so a caller that already holds the dependencies
  // can build a MainViewModel without going through Dagger.
  public static MainViewModel newInstance(SelectedServerObserver selectedServerObserver,
      ConnectionStateObserver connectionStateObserver,
      GetServersFromDbUseCase getServersFromDbUseCase,
      UpdateFreeFlagFromServerUseCase updateFreeFlagFromServerUseCase,
      CheckUserLimitsUseCase checkUserLimitsUseCase, DataStorePrefs prefs,
      SendRewardUseCase sendRewardUseCase, IAdsManager adsManager) {
    return new MainViewModel(selectedServerObserver, connectionStateObserver, getServersFromDbUseCase, updateFreeFlagFromServerUseCase, checkUserLimitsUseCase, prefs, sendRewardUseCase, adsManager);
  }
}
