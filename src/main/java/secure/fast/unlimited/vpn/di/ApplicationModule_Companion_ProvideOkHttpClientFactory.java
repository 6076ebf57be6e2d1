/*
 * Builds the OkHttpClient from a logging interceptor. get() pulls the interceptor from the
 * injected provider and passes it to the static provideOkHttpClient, which calls the
 * ApplicationModule companion and throws NullPointerException if the client comes back null.
 */
package secure.fast.unlimited.vpn.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ApplicationModule_Companion_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<HttpLoggingInterceptor> interseptorProvider;

  public ApplicationModule_Companion_ProvideOkHttpClientFactory(
      Provider<HttpLoggingInterceptor> interseptorProvider) {
    this.interseptorProvider = interseptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The provider is asked again on every get(), so whether the interceptor is shared depends on
    // how its binding is scoped.
    return provideOkHttpClient(interseptorProvider.get());
  }

  public static ApplicationModule_Companion_ProvideOkHttpClientFactory create(
      Provider<HttpLoggingInterceptor> interseptorProvider) {
    return new ApplicationModule_Companion_ProvideOkHttpClientFactory(interseptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(HttpLoggingInterceptor interseptor) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.Companion.provideOkHttpClient(interseptor));
  }
}
