/*
 * Immutable per-user limits record holding uuid, password, a subscription flag, and base, added
 * and no-ads added session, second and byte limits.
 */
package secure.fast.unlimited.vpn.domain.models

data class UserLimitsModel(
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
