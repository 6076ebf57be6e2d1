/*
 * Maps user profile models to server UI models for display. It copies the server name, gateway and
 * free flag, and gives every entry the same placeholder flag icon. The list version converts each
 * element in order.
 */
package secure.fast.unlimited.vpn.common.extention

import secure.fast.unlimited.vpn.R
import secure.fast.unlimited.vpn.domain.models.ServerUiModel
import secure.fast.unlimited.vpn.domain.models.UserProfileModel

fun UserProfileModel.toServerUiModel(): ServerUiModel {
    return ServerUiModel(
        iconResId = R.drawable.flag_placeholder,
        name = serverName,
        gateway = gateway,
        isFree = isFree
    )
}

fun List<UserProfileModel>.toServerUiModel(): List<ServerUiModel> {
    return map { it.toServerUiModel() }
}
