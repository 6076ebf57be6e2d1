/*
 * Holds a user's account record and usage limits in the shape Gson reads from or writes to JSON,
 * with each property bound to the key named in its SerializedName annotation.
 */
package secure.fast.unlimited.vpn.data.models

import com.google.gson.annotations.SerializedName

/**
 * When built through the Kotlin constructor, numbers default to -1 and strings to empty. The limit
 * fields come in three groups (base, Add and AddNoAds), each with sessions, seconds and bytes.
 * isLimited is an Int, not a Boolean.
 */
data class UserLimitsModelDto(
    @SerializedName("id")
    val id: Long = -1,
    @SerializedName("uuid")
    val uuid: String = "",
    @SerializedName("password")
    val password: String = "",
    @SerializedName("hasActiveSubscription")
    val hasActiveSubscription: Boolean = false,
    @SerializedName("isLimited")
    val isLimited: Int = -1,
    @SerializedName("limitSessions")
    val limitSessions: Int = -1,
    @SerializedName("limitSeconds")
    val limitSeconds: Long = -1,
    @SerializedName("limitBytes")
    val limitBytes: Long = -1,
    @SerializedName("limitAddSessions")
    val limitAddSessions: Int = -1,
    @SerializedName("limitAddSeconds")
    val limitAddSeconds: Long = -1,
    @SerializedName("limitAddBytes")
    val limitAddBytes: Long = -1,
    @SerializedName("limitAddNoAdsSessions")
    val limitAddNoAdsSessions: Int = -1,
    @SerializedName("limitAddNoAdsSeconds")
    val limitAddNoAdsSeconds: Long = -1,
    @SerializedName("limitAddNoAdsBytes")
    val limitAddNoAdsBytes: Long = -1
)
