package secure.fast.unlimited.vpn.data.models

/**
 * Has no defaults, so all four non-null values must be supplied.
 */
data class UserProfileDbModel(
    val serverName: String,
    val gateway: String,
    val isFree: Boolean,
    val certificateAlias: String
)
