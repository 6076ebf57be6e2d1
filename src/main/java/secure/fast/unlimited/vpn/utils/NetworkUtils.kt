/*
 * Tracks connectivity in one shared StateFlow and resolves host names. getNetworkStateFlow
 * registers this singleton as a network callback, on API 24+ for the default network and before
 * that for networks matching an empty request. It then seeds the flow by checking whether any
 * current network has the internet capability. After that, onAvailable and onLost set the value,
 * and every caller receives a read-only view of the same flow.
 */
package secure.fast.unlimited.vpn.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import java.net.InetAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

object NetworkUtils : ConnectivityManager.NetworkCallback() {
    private val networkStateFlow = MutableStateFlow(false)

    override fun onAvailable(network: Network) {
        networkStateFlow.value = true
    }

    override fun onLost(network: Network) {
        networkStateFlow.value = false
    }

    fun getNetworkStateFlow(context: Context): StateFlow<Boolean> {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(this)
        } else {
            val networkRequest = NetworkRequest.Builder().build()
            connectivityManager.registerNetworkCallback(networkRequest, this)
        }
        // True if at least one network reports the internet capability. For example, Wi-Fi without
        // that capability plus mobile data with it gives true.
        var connected = false
        connectivityManager.allNetworks.forEach { network ->
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
            if (networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true)
                connected = true
        }
        networkStateFlow.value = connected
        return networkStateFlow.asStateFlow()
    }

    suspend fun getIpFromDomain(domain: String): String {
        return withContext(Dispatchers.IO) {
            try {
                val address = InetAddress.getByName(domain)
                address.hostAddress
            } catch (e: Exception) {
                domain
            }
        }
    }
}
