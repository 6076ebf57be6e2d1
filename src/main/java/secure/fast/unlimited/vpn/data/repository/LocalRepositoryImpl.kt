package secure.fast.unlimited.vpn.data.repository

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import secure.fast.unlimited.vpn.data.mappers.toDb
import secure.fast.unlimited.vpn.data.mappers.toDomain
import secure.fast.unlimited.vpn.data.repository.db.VpnDao
import secure.fast.unlimited.vpn.domain.models.UserProfileModel
import secure.fast.unlimited.vpn.domain.repository.LocalRepository

/**
 * Scoped as a singleton, so every injection point shares this instance and its DAO.
 */
@Singleton
class LocalRepositoryImpl @Inject constructor(
    private val vpnDao: VpnDao
) : LocalRepository {

    override fun getServersFromDb(): Flow<List<UserProfileModel>> {
        // Mapping is lazy: nothing is converted until a collector subscribes, and each emitted
        // list is converted whole.
        return vpnDao.getServerList().map {
            it.toDomain()
        }
    }

    override suspend fun insertProfileToDb(userProfileModel: UserProfileModel) {
        vpnDao.insertProfile(userProfileModel.toDb())
    }

    // Emits null when no profile with this server name is stored.
    override fun getUserProfileByServerName(serverName: String): Flow<UserProfileModel?> {
        return vpnDao.getProfileByServerName(serverName).map {
            it?.toDomain()
        }
    }

    override suspend fun updateFreeFlagFromServer(serverName: String, isFree: Boolean) {
        vpnDao.updateFreeFlagFromServer(serverName, isFree)
    }

    override suspend fun deleteAllServersFromBd() {
        vpnDao.deleteAllServers()
    }
}
