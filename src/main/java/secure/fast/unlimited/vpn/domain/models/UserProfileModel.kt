/*
 * Immutable profile pairing a server name and gateway with certificateAlias.
 */
package secure.fast.unlimited.vpn.domain.models

data class UserProfileModel(
    val serverName: String,
    val gateway: String,
    val isFree: Boolean,
    val certificateAlias: String
)
