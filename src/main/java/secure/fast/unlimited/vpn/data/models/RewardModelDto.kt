/*
 * Holds a reward response as Gson reads it; missing keys keep id -1, uuid "" and isLimited -1.
 */
package secure.fast.unlimited.vpn.data.models

import com.google.gson.annotations.SerializedName

data class RewardModelDto(
    @SerializedName("id") val id: Long = -1,
    @SerializedName("uuid") val uuid: String = "",
    @SerializedName("isLimited") val isLimited: Int = -1
)
