/*
 * Builds the Retrofit binding from an OkHttpClient. Each get pulls a client from its provider and
 * runs it through ApplicationModule.Companion.provideRetrofit. The ApiService factory takes a
 * Retrofit provider of this type, giving the chain OkHttpClient, Retrofit, ApiService.
 */
package secure.fast.unlimited.vpn.di;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_Companion_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> clientProvider;

  public ApplicationModule_Companion_ProvideRetrofitFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(clientProvider.get());
  }

  public static ApplicationModule_Companion_ProvideRetrofitFactory create(Provider<OkHttpClient> clientProvider) {
    return new ApplicationModule_Companion_ProvideRetrofitFactory(clientProvider);
  }

  public static Retrofit provideRetrofit(OkHttpClient client) {
    // A null Retrofit from the module throws here.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.Companion.provideRetrofit(client));
  }
}
