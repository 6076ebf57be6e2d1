/*
 * Wraps each ApiService call in withContext(Dispatchers.IO), so the network work runs off the
 * caller's thread and callers, including main-thread coroutines, can simply suspend on the result.
 * DTOs come back unconverted, and any exception the service throws reaches the caller.
 */
package secure.fast.unlimited.vpn.data.repository

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import secure.fast.unlimited.vpn.BuildConfig
import secure.fast.unlimited.vpn.data.models.RegisterModelDto
import secure.fast.unlimited.vpn.data.models.RewardModelDto
import secure.fast.unlimited.vpn.data.models.ServerModelDto
import secure.fast.unlimited.vpn.data.models.UserLimitsModelDto
import secure.fast.unlimited.vpn.data.models.UserStatisticModelDto
import secure.fast.unlimited.vpn.data.repository.remote.retrofit.ApiService
import secure.fast.unlimited.vpn.domain.repository.RemoteRepository

@Singleton
class RemoteRepositoryImpl @Inject constructor(
    private val service: ApiService,
) : RemoteRepository {

    override suspend fun getServersFromApi(): List<ServerModelDto> = withContext(Dispatchers.IO) {
        // The endpoint is built by appending a relative path to BuildConfig.API_URL, so that value
        // needs a trailing slash for the URL to be well formed.
        service.getAndroidServers(BuildConfig.API_URL + "android/servers")
    }

    override suspend fun register(uuid: String): RegisterModelDto = withContext(Dispatchers.IO) {
        service.register(uuid)
    }

    override suspend fun getUserStatistic(uuid: String): UserStatisticModelDto =
        withContext(Dispatchers.IO) {
            service.getUserStatistic(uuid)
        }

    override suspend fun checkUserLimits(
        uuid: String,
        locale: String,
        platform: String
    ): UserLimitsModelDto = withContext(Dispatchers.IO) {
        // Locale and platform are passed on unchanged.
        service.checkUserLimits(uuid, locale, platform)
    }

    override suspend fun sendReward(uuid: String): RewardModelDto = withContext(Dispatchers.IO) {
        service.sendReward(uuid)
    }
}
