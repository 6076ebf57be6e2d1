/*
 * Holds one server entry as Gson reads it; with every field defaulted, missing keys fall back to
 * "" or false, so free reads false when absent.
 */
package secure.fast.unlimited.vpn.data.models

import com.google.gson.annotations.SerializedName

data class ServerModelDto(
    @SerializedName("name") val name: String = "",
    @SerializedName("free") val free: Boolean = false,
    @SerializedName("ip") val ip: String = "",
    @SerializedName("identity") val identity: String = "",
    @SerializedName("country") val country: String = ""
)
