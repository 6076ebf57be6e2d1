/*
 * Singleton-scoped Hilt wiring that binds app interfaces to their implementations and builds the
 * network and database objects. The network chain goes from the logging interceptor to the
 * OkHttpClient, then to Retrofit, then to ApiService, and each is created once and reused. The
 * Room database is built once under a fixed file name, while its DAO is fetched again on each
 * injection. The @Binds entries need each implementation class to be injectable itself.
 */
package secure.fast.unlimited.vpn.di

import android.content.Context
import androidx.room.Room
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import secure.fast.unlimited.vpn.BuildConfig
import secure.fast.unlimited.vpn.common.ads.AdsManagerImpl
import secure.fast.unlimited.vpn.common.ads.IAdsManager
import secure.fast.unlimited.vpn.common.observers.ConnectionStateObserver
import secure.fast.unlimited.vpn.common.observers.ConnectionStateObserverImpl
import secure.fast.unlimited.vpn.common.observers.SelectedServerObserver
import secure.fast.unlimited.vpn.common.observers.SelectedServerObserverImpl
import secure.fast.unlimited.vpn.data.repository.LocalRepositoryImpl
import secure.fast.unlimited.vpn.data.repository.RemoteRepositoryImpl
import secure.fast.unlimited.vpn.data.repository.db.VpnDao
import secure.fast.unlimited.vpn.data.repository.db.VpnDataBase
import secure.fast.unlimited.vpn.data.repository.remote.retrofit.ApiService
import secure.fast.unlimited.vpn.domain.repository.LocalRepository
import secure.fast.unlimited.vpn.domain.repository.RemoteRepository

@Module
@InstallIn(SingletonComponent::class)
interface ApplicationModule {

    @Binds
    fun bindConnectionState(impl: ConnectionStateObserverImpl): ConnectionStateObserver

    @Binds
    fun bindSelectedServer(impl: SelectedServerObserverImpl): SelectedServerObserver

    @Binds
    fun bindRemoteRepository(impl: RemoteRepositoryImpl): RemoteRepository

    @Binds
    fun bindLocalRepository(impl: LocalRepositoryImpl): LocalRepository

    @Binds
    fun bindAdsManager(impl: AdsManagerImpl): IAdsManager

    companion object {

        @Provides
        @Singleton
        fun provideInterseptor(): HttpLoggingInterceptor {
            return HttpLoggingInterceptor().apply {
                // BASIC logs only the request and response lines, without headers or bodies.
                level = HttpLoggingInterceptor.Level.BASIC
            }
        }

        @Provides
        @Singleton
        fun provideOkHttpClient(
            interseptor: HttpLoggingInterceptor
        ): OkHttpClient {
            return OkHttpClient.Builder()
                .addInterceptor(interseptor)
                .build()
        }

        @Provides
        @Singleton
        fun provideRetrofit(
            client: OkHttpClient
        ): Retrofit {
            return Retrofit
                .Builder()
                .addConverterFactory(
                    GsonConverterFactory.create()
                )
                .baseUrl(BuildConfig.API_URL)
                .client(client)
                .build()
        }

        @Provides
        @Singleton
        fun provideApiService(retrofit: Retrofit): ApiService {
            return retrofit.create(ApiService::class.java)
        }

        /**
         * This provider is unscoped, but it reads the DAO from the singleton database, so every
         * consumer shares that one database.
         */
        @Provides
        fun provideVpnDao(vpnDataBase: VpnDataBase): VpnDao {
            return vpnDataBase.vpnDao()
        }

        @Provides
        @Singleton
        fun provideVpnDataBase(@ApplicationContext appContext: Context): VpnDataBase {
            // No migrations or fallback are configured, so raising the schema version without
            // adding a migration makes opening the database fail.
            return Room.databaseBuilder(
                appContext,
                VpnDataBase::class.java,
                DB_NAME
            ).build()
        }

        @Provides
        @Singleton
        fun provideApplicationContext(@ApplicationContext context: Context): Context = context

        /**
         * File name of the Room database on the device. Changing it opens a new, empty database
         * file.
         */
        private const val DB_NAME = "vpn.db"
    }
}
