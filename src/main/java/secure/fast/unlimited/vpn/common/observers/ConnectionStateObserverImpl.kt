/*
 * Keeps one connection state in a MutableStateFlow and exposes it only as a read-only StateFlow.
 * Because of the Singleton scope, consumers injected from the same component share this single
 * flow.
 */
package secure.fast.unlimited.vpn.common.observers

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import secure.fast.unlimited.vpn.presentation.states.ConnectionState

@Singleton
class ConnectionStateObserverImpl @Inject constructor() : ConnectionStateObserver {

    /**
     * Starts as DISABLE until the first update. StateFlow ignores values equal to the current one,
     * so setting the same state twice does not notify collectors again.
     */
    private val _connectionState = MutableStateFlow(ConnectionState.DISABLE)
    /**
     * Built once as a read-only view, so consumers cannot cast it back and set values.
     */
    override val connectionState: StateFlow<ConnectionState> =
        _connectionState.asStateFlow()

    override fun updateConnectionState(state: ConnectionState) {
        _connectionState.value = state
    }
}
