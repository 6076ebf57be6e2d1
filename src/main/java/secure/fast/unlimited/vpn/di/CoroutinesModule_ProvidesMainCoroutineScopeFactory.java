/*
 * Builds the main coroutine scope in the same way as the IO scope factory. The dispatcher comes
 * from the injected provider, CoroutinesModule.INSTANCE creates the scope, and a null result is
 * rejected before it is returned.
 */
package secure.fast.unlimited.vpn.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class CoroutinesModule_ProvidesMainCoroutineScopeFactory implements Factory<CoroutineScope> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public CoroutinesModule_ProvidesMainCoroutineScopeFactory(
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CoroutineScope get() {
    return providesMainCoroutineScope(dispatcherProvider.get());
  }

  /**
   * Keeps the provider uncalled, so the dispatcher is resolved on each get() rather than here.
   */
  public static CoroutinesModule_ProvidesMainCoroutineScopeFactory create(
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new CoroutinesModule_ProvidesMainCoroutineScopeFactory(dispatcherProvider);
  }

  public static CoroutineScope providesMainCoroutineScope(CoroutineDispatcher dispatcher) {
    // Throws NullPointerException if the module returns null, so callers never receive a missing
    // scope.
    return Preconditions.checkNotNullFromProvides(CoroutinesModule.INSTANCE.providesMainCoroutineScope(dispatcher));
  }
}
