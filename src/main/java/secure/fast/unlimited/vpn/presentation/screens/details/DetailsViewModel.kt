/*
 * Backs the connection details screen. It reads its navigation arguments from saved state once and
 * exposes the server name and icon as plain values. The server address is published as a
 * StateFlow. A coroutine started in init replaces that address with the lookup result, so
 * collectors first see the raw argument and then the resolved value. Sharing logs an analytics
 * event, then opens the share intent.
 */
package secure.fast.unlimited.vpn.presentation.screens.details

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.strongswan.android.utils.ConnectionTimeTimer
import secure.fast.unlimited.vpn.common.analytics.AppMetricaEvents
import secure.fast.unlimited.vpn.common.analytics.sendEvent
import secure.fast.unlimited.vpn.presentation.screens.navArgs
import secure.fast.unlimited.vpn.utils.NetworkUtils
import secure.fast.unlimited.vpn.utils.ShareAppIntent

@HiltViewModel
class DetailsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Read once here; every other field below comes from these arguments.
     */
    private val navArgs: DetailsScreenArgs = savedStateHandle.navArgs()

    /**
     * Seeded with the argument so the UI has a value before the lookup finishes.
     */
    private val _serverIpState = MutableStateFlow(navArgs.serverIp)
    val serverIpState: StateFlow<String> = _serverIpState.asStateFlow()

    val serverName = navArgs.serverName
    val serverIcon = navArgs.serverIconResId
    val duration = ConnectionTimeTimer.connectionTimeInMinutes

    init {
        // Resolve the server host to an IP address and replace the initial value
        viewModelScope.launch {
            // The coroutine is cancelled with viewModelScope if the view model is cleared before
            // the lookup returns.
            val ip = NetworkUtils.getIpFromDomain(navArgs.serverIp)
            _serverIpState.value = ip
        }
    }

    fun onButtonSharePressed(context: Context) {
        // Logged first, so the event is recorded before control passes to the share intent.
        sendEvent(AppMetricaEvents.SCREEN, "connection_details", "share")
        ShareAppIntent.startShareIntent(context)
    }
}
