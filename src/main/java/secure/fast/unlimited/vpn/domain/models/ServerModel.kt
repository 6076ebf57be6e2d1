/*
 * Immutable server record; data class equality compares all five fields.
 */
package secure.fast.unlimited.vpn.domain.models

data class ServerModel(
    val name: String,
    val free: Boolean,
    val ip: String,
    val identity: String,
    val country: String
)
