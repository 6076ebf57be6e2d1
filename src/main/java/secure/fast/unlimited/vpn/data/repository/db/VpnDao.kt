/*
 * Room access to the one table of saved server profiles. Reads come back as Flows that emit again
 * when the table changes, and writes are suspend calls.
 */
package secure.fast.unlimited.vpn.data.repository.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import secure.fast.unlimited.vpn.data.models.UserProfileDbModel

@Dao
interface VpnDao {
    @Query("SELECT * FROM db_servers_table")
    fun getServerList(): Flow<List<UserProfileDbModel>>

    @Query("SELECT * FROM db_servers_table WHERE server_name = :serverName")
    fun getProfileByServerName(serverName: String): Flow<UserProfileDbModel>

    /**
     * REPLACE means that inserting a profile whose primary key already exists overwrites that row
     * instead of throwing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertProfile(userProfile: UserProfileDbModel)

    /**
     * Changes only the free flag and leaves every other column of the matching rows as it was.
     */
    @Query("UPDATE db_servers_table SET server_is_free = :isFree WHERE server_name = :serverName")
    suspend fun updateFreeFlagFromServer(serverName: String, isFree: Boolean)

    @Query("DELETE FROM db_servers_table")
    suspend fun deleteAllServers()
}
