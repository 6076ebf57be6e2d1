/*
 * Holds the currently selected server in a MutableStateFlow and exposes it read-only, so consumers
 * sharing the same component see one selection.
 */
package secure.fast.unlimited.vpn.common.observers

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import secure.fast.unlimited.vpn.domain.models.ServerUiModel

@Singleton
class SelectedServerObserverImpl @Inject constructor() : SelectedServerObserver {

    /**
     * Null means nothing has been selected yet. Because updateSelectedServer takes a non-null
     * server, a selection can later be replaced but never cleared.
     */
    private val _selectedServer = MutableStateFlow<ServerUiModel?>(null)
    /**
     * The getter builds a new read-only wrapper on every access, but each wrapper reads the same
     * underlying flow.
     */
    override val selectedServer: StateFlow<ServerUiModel?>
        get() = _selectedServer.asStateFlow()

    override fun updateSelectedServer(server: ServerUiModel) {
        _selectedServer.value = server
    }
}
