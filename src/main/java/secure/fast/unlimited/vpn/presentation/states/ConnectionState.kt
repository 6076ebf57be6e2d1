/*
 * Lists the connection states a screen can show and gives each state a Boolean property, so UI
 * code can test states by name.
 */
package secure.fast.unlimited.vpn.presentation.states

enum class ConnectionState {
    DISABLE,
    DISCONNECTED,
    CONNECTING,
    CONNECTED
}

/**
 * Each property is true for exactly one enum value.
 */
val ConnectionState.isDisabled: Boolean get() = this == ConnectionState.DISABLE
val ConnectionState.isDisconnected: Boolean get() = this == ConnectionState.DISCONNECTED
val ConnectionState.isConnecting: Boolean get() = this == ConnectionState.CONNECTING
val ConnectionState.isConnected: Boolean get() = this == ConnectionState.CONNECTED
