/*
 * Registers DetailsViewModel with Hilt's view-model machinery in two parts. BindsModule, in the
 * ViewModelComponent, adds the view model to a class-keyed map of ViewModel bindings. KeyModule,
 * in the ActivityRetainedComponent, adds the same class key to the key set that lists which view
 * models Hilt can create. Both modules must use the same key, DetailsViewModel.class, for the
 * lookup to work.
 */
package secure.fast.unlimited.vpn.presentation.screens.details;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class DetailsViewModel_HiltModules {
  private DetailsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Maps the DetailsViewModel class key to the instance built by DetailsViewModel_Factory, typed
     * as ViewModel; being abstract, it has no body to run.
     */
    @Binds
    @IntoMap
    @LazyClassKey(DetailsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DetailsViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The boolean is only a placeholder entry; what matters is the class key it is stored under,
     * and true is returned every time.
     */
    @Provides
    @IntoMap
    @LazyClassKey(DetailsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
