/*
 * Builds DetailsViewModel objects for Dagger from a SavedStateHandle. get() asks the provider for
 * the handle and passes it to newInstance, which calls the constructor. Hilt registers the view
 * model through DetailsViewModel_HiltModules.
 */
package secure.fast.unlimited.vpn.presentation.screens.details;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailsViewModel_Factory implements Factory<DetailsViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public DetailsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public DetailsViewModel get() {
    // The handle is fetched on every call, so each view model gets whatever handle the current
    // component supplies for that scope.
    return newInstance(savedStateHandleProvider.get());
  }

  public static DetailsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new DetailsViewModel_Factory(savedStateHandleProvider);
  }

  public static DetailsViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new DetailsViewModel(savedStateHandle);
  }
}
