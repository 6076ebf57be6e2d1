/*
 * Retrofit endpoints for the backend. They fetch server lists, and they register, check, reward
 * and read statistics for a device that is identified by its uuid.
 */
package secure.fast.unlimited.vpn.data.repository.remote.retrofit

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url
import secure.fast.unlimited.vpn.data.models.RegisterModelDto
import secure.fast.unlimited.vpn.data.models.RewardModelDto
import secure.fast.unlimited.vpn.data.models.ServerModelDto
import secure.fast.unlimited.vpn.data.models.UserLimitsModelDto
import secure.fast.unlimited.vpn.data.models.UserStatisticModelDto

interface ApiService {

    @GET("servers")
    suspend fun getServers(): List<ServerModelDto>

    /**
     * No path is fixed here, so each call passes its own URL, which Retrofit resolves against the
     * base URL.
     */
    @GET
    suspend fun getAndroidServers(
        @Url url: String
    ): List<ServerModelDto>

    @POST("devices/register")
    suspend fun register(@Query("uuid") uuid: String): RegisterModelDto

    /**
     * All three values are sent as query parameters on a POST, not in a request body.
     */
    @POST("devices/check")
    suspend fun checkUserLimits(
        @Query("uuid") uuid: String,
        @Query("locale") locale: String,
        @Query("platform") platform: String
    ): UserLimitsModelDto

    @POST("devices/reward")
    suspend fun sendReward(@Query("uuid") uuid: String): RewardModelDto

    @GET("devices/stats")
    suspend fun getUserStatistic(@Query("uuid") uuid: String): UserStatisticModelDto

}
