/*
 * Carries the server icon, name and address to the details screen as one parcelable value that
 * navigation can pass and restore.
 */
package secure.fast.unlimited.vpn.presentation.screens.details

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DetailsScreenArgs(
    val serverIconResId: Int,
    val serverName: String,
    val serverIp: String,
) : Parcelable
