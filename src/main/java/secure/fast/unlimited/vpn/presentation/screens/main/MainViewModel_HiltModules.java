/*
 * Registers MainViewModel with Hilt's ViewModel lookup through two modules. BindsModule, in
 * ViewModelComponent, places the MainViewModel instance into the ViewModel map under its class
 * key. KeyModule, in ActivityRetainedComponent, adds the same class key to the key set, which
 * tells Hilt this ViewModel can be injected. Both modules must use the same key for the lookup to
 * succeed.
 */
package secure.fast.unlimited.vpn.presentation.screens.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MainViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MainViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MainViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value carries no meaning; only the presence of the key in the set matters.
      return true;
    }
  }
}
