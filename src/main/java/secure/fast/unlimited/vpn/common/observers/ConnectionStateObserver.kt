/*
 * Contract for a shared connection state: readers collect the StateFlow, and writers push new
 * states through updateConnectionState.
 */
package secure.fast.unlimited.vpn.common.observers

import kotlinx.coroutines.flow.StateFlow
import secure.fast.unlimited.vpn.presentation.states.ConnectionState

interface ConnectionStateObserver {
    val connectionState: StateFlow<ConnectionState>
    fun updateConnectionState(state: ConnectionState)
}
