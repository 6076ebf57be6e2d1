/*
 * Supplies the HTTP logging interceptor by delegating to the ApplicationModule companion, and
 * rejects a null result. Because it needs no dependencies, the factory is kept as one shared
 * object.
 */
package secure.fast.unlimited.vpn.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class ApplicationModule_Companion_ProvideInterseptorFactory implements Factory<HttpLoggingInterceptor> {
  @Override
  public HttpLoggingInterceptor get() {
    return provideInterseptor();
  }

  public static ApplicationModule_Companion_ProvideInterseptorFactory create() {
    // Returns the single factory held by InstanceHolder. The JVM creates it when that nested class
    // is first initialized, so every create() call gets the same object.
    return InstanceHolder.INSTANCE;
  }

  public static HttpLoggingInterceptor provideInterseptor() {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.Companion.provideInterseptor());
  }

  private static final class InstanceHolder {
    private static final ApplicationModule_Companion_ProvideInterseptorFactory INSTANCE = new ApplicationModule_Companion_ProvideInterseptorFactory();
  }
}
