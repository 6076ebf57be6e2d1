/*
 * Supplies ApiService to Dagger. Each get asks the Retrofit provider for an instance and passes it
 * to ApplicationModule.Companion.provideApiService. Any scoping or reuse is decided by the
 * component that holds this factory, not here.
 */
package secure.fast.unlimited.vpn.di;

import retrofit2.Retrofit;
import secure.fast.unlimited.vpn.data.repository.remote.retrofit.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_Companion_ProvideApiServiceFactory implements Factory<ApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public ApplicationModule_Companion_ProvideApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    return provideApiService(retrofitProvider.get());
  }

  public static ApplicationModule_Companion_ProvideApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApplicationModule_Companion_ProvideApiServiceFactory(retrofitProvider);
  }

  public static ApiService provideApiService(Retrofit retrofit) {
    // A null from the module method throws here, so it never reaches an injection site that
    // expects a non-null ApiService.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.Companion.provideApiService(retrofit));
  }
}
