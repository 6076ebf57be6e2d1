/*
 * Domain form of a device registration result. It holds credentials, subscription state, the base
 * limits, and the Add and AddNoAds limit groups.
 */
package secure.fast.unlimited.vpn.domain.models

data class RegisterModel(
    val id: Long,
    val uuid: String,
    val password: String,
    val hasActiveSubscription: Boolean,
    val isLimited: Int,
    val limitSessions: Int,
    val limitSeconds: Long,
    val limitBytes: Long,
    val limitAddSessions: Int,
    val limitAddSeconds: Long,
    val limitAddBytes: Long,
    val limitAddNoAdsSessions: Int,
    val limitAddNoAdsSeconds: Long,
    val limitAddNoAdsBytes: Long
)
