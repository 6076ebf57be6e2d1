package secure.fast.unlimited.vpn.domain.repository

import kotlinx.coroutines.flow.Flow
import secure.fast.unlimited.vpn.domain.models.UserProfileModel

/**
 * Both reads return flows with nullable elements, so collectors must handle null rather than
 * assume that a list or profile exists.
 */
interface LocalRepository {
    suspend fun deleteAllServersFromBd()
    //region Get servers section
    fun getServersFromDb(): Flow<List<UserProfileModel>?>
    fun getUserProfileByServerName(serverName: String): Flow<UserProfileModel?>
    //endregion Get servers section
    //region Add servers section
    suspend fun insertProfileToDb(userProfileModel: UserProfileModel)
    //endregion Add servers section
    //region Update servers section
    suspend fun updateFreeFlagFromServer(serverName: String, isFree: Boolean)
    //endregion Update servers section
}
