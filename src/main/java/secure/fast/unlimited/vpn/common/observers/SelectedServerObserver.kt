/*
 * Contract for sharing the chosen server: the StateFlow is null until a server is picked, and the
 * setter accepts only non-null servers.
 */
package secure.fast.unlimited.vpn.common.observers

import kotlinx.coroutines.flow.StateFlow
import secure.fast.unlimited.vpn.domain.models.ServerUiModel

interface SelectedServerObserver {
    val selectedServer: StateFlow<ServerUiModel?>
    fun updateSelectedServer(server: ServerUiModel)
}
