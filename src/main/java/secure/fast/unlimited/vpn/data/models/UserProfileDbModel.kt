/*
 * Room entity for one stored server row holding its name, gateway, free flag and certificate
 * alias.
 */
package secure.fast.unlimited.vpn.data.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * serverName is the primary key, so each server name occupies only one row.
 */
@Entity(tableName = "db_servers_table")
data class UserProfileDbModel(
    @PrimaryKey @ColumnInfo(name = "server_name") val serverName: String,
    @ColumnInfo(name = "server_gateway") val gateway: String,
    @ColumnInfo(name = "server_is_free") val isFree: Boolean,
    @ColumnInfo(name = "certificate_alias") val certificateAlias: String
)
