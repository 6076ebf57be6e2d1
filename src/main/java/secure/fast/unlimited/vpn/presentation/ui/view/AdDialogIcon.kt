/*
 * Draws the cancel drawable tinted with the theme's primary color, for use as a dialog icon slot;
 * a null content description keeps screen readers from announcing it.
 */
package secure.fast.unlimited.vpn.presentation.ui.view

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import secure.fast.unlimited.vpn.R

val adDialogIcon: @Composable (() -> Unit) = {
    Icon(
        painter = painterResource(id = R.drawable.ic_cancel),
        contentDescription = null,
        tint = MaterialTheme.colorScheme.primary,
    )
}
