/*
 * Room database holding only the server profile table, at schema version 1, with no exported
 * schema file.
 */
package secure.fast.unlimited.vpn.data.repository.db

import androidx.room.Database
import androidx.room.RoomDatabase
import secure.fast.unlimited.vpn.data.models.UserProfileDbModel

@Database(entities = [UserProfileDbModel::class], version = 1, exportSchema = false)
abstract class VpnDataBase : RoomDatabase() {

    abstract fun vpnDao(): VpnDao

}
