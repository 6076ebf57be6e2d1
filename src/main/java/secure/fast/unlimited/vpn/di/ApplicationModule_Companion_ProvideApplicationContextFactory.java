/*
 * Hands Dagger the Context returned by ApplicationModule.Companion.provideApplicationContext,
 * which is fed from the Context provider given at construction. get defers to the static method,
 * so a caller that already holds a Context can call it without building a factory.
 */
package secure.fast.unlimited.vpn.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_Companion_ProvideApplicationContextFactory implements Factory<Context> {
  private final Provider<Context> contextProvider;

  public ApplicationModule_Companion_ProvideApplicationContextFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Context get() {
    return provideApplicationContext(contextProvider.get());
  }

  public static ApplicationModule_Companion_ProvideApplicationContextFactory create(Provider<Context> contextProvider) {
    return new ApplicationModule_Companion_ProvideApplicationContextFactory(contextProvider);
  }

  public static Context provideApplicationContext(Context context) {
    // A null from the module method fails here with an exception instead of being injected.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.Companion.provideApplicationContext(context));
  }
}
