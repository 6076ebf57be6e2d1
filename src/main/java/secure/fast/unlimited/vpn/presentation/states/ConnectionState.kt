package secure.fast.unlimited.vpn.presentation.states

/**
 * DISABLE and DISCONNECTED are distinct states, each with its own check.
 */
enum class ConnectionState {
    DISABLE,
    DISCONNECTED,
    CONNECTING,
    CONNECTED
}
