/*
 * Declares the backend calls the use cases make. Each suspends and returns a DTO directly, so a
 * failed request reaches the caller as a thrown exception, which the use cases catch and turn into
 * DtoState.Error.
 */
package secure.fast.unlimited.vpn.domain.repository

import secure.fast.unlimited.vpn.data.models.RegisterModelDto
import secure.fast.unlimited.vpn.data.models.RewardModelDto
import secure.fast.unlimited.vpn.data.models.ServerModelDto
import secure.fast.unlimited.vpn.data.models.UserLimitsModelDto
import secure.fast.unlimited.vpn.data.models.UserStatisticModelDto

interface RemoteRepository {
    //region Get requests section
    suspend fun getServersFromApi(): List<ServerModelDto>
    suspend fun getUserStatistic(uuid: String): UserStatisticModelDto
    //endregion Get requests section
    //region Post requests section
    suspend fun register(uuid: String): RegisterModelDto
    /**
     * The locale and platform travel alongside the uuid; CheckUserLimitsUseCase fills them from
     * the device.
     */
    suspend fun checkUserLimits(
        uuid: String,
        locale: String,
        platform: String
    ): UserLimitsModelDto
    suspend fun sendReward(uuid: String): RewardModelDto
    //endregion Post requests section
}
