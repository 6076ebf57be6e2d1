/*
 * Carries per-user usage statistics, mapped by Gson from snake_case JSON keys.
 */
package secure.fast.unlimited.vpn.data.models

import com.google.gson.annotations.SerializedName

/**
 * Counters default to -1 through the Kotlin constructor. totalBytes is its own field and is not
 * computed from inputBytes and outputBytes.
 */
data class UserStatisticModelDto(
    @SerializedName("uuid")
    val uuid: String = "",
    @SerializedName("sessions")
    val sessions: Int = -1,
    @SerializedName("active_time")
    val activeTime: Long = -1,
    @SerializedName("input_bytes")
    val inputBytes: Long = -1,
    @SerializedName("output_bytes")
    val outputBytes: Long = -1,
    @SerializedName("total_bytes")
    val totalBytes: Long = -1
)
