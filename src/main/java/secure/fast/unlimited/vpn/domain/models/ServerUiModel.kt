package secure.fast.unlimited.vpn.domain.models

/**
 * Модель сервера для UI
 */
data class ServerUiModel(
    val iconResId: Int,
    val name: String,
    val gateway: String,
    val isFree: Boolean
)
