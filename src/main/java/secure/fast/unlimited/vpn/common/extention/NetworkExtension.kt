/*
 * Checks whether the device has an active Wi-Fi, cellular or Ethernet network. Every negative path
 * returns the result of showToast, which shows a short no-connection message and then returns
 * false. The caller therefore gets false and the user sees the toast in a single step, and the
 * function never returns false silently.
 */
package secure.fast.unlimited.vpn.common.extention

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.Toast
import secure.fast.unlimited.vpn.R

fun Context.isInternetAvailable(): Boolean {
    // Get ConnectivityManager instance from the context
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // A null active network means there is no default network, so the check ends early with false
    // and the toast.
    val network =
        connectivityManager.activeNetwork ?: return showToast(this)

    // Capabilities can be null for a network that has just disappeared, which is treated the same
    // as no network.
    val networkCapabilities =
        connectivityManager.getNetworkCapabilities(network) ?: return showToast(this)

    // Determine if the active network uses a Wi-Fi, cellular or Ethernet transport
    return when {
        // Only these three transports count as connected; any other transport falls through to
        // else and reports false.
        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
        else -> showToast(this)
    }
}

/**
 * Always returns false, so it can stand in directly as the failure result in the elvis and when
 * branches above.
 */
private fun showToast(context: Context): Boolean {
    Toast.makeText(
        context,
        context.getString(R.string.no_internet_connection_message),
        Toast.LENGTH_SHORT
    ).show()
    return false
}
