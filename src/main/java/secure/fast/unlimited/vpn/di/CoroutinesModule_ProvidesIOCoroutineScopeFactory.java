/*
 * Produces the IO coroutine scope by feeding the injected CoroutineDispatcher to the singleton
 * CoroutinesModule.INSTANCE. get() resolves the dispatcher first, and the static method then
 * checks the returned scope for null.
 */
package secure.fast.unlimited.vpn.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class CoroutinesModule_ProvidesIOCoroutineScopeFactory implements Factory<CoroutineScope> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public CoroutinesModule_ProvidesIOCoroutineScopeFactory(
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CoroutineScope get() {
    // Which dispatcher arrives here is decided by the provider passed to create(), not by this
    // class.
    return providesIOCoroutineScope(dispatcherProvider.get());
  }

  /**
   * Stores the provider without calling it, so no dispatcher is resolved before get().
   */
  public static CoroutinesModule_ProvidesIOCoroutineScopeFactory create(
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new CoroutinesModule_ProvidesIOCoroutineScopeFactory(dispatcherProvider);
  }

  public static CoroutineScope providesIOCoroutineScope(CoroutineDispatcher dispatcher) {
    return Preconditions.checkNotNullFromProvides(CoroutinesModule.INSTANCE.providesIOCoroutineScope(dispatcher));
  }
}
