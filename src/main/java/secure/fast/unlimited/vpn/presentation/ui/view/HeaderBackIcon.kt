/*
 * Draws the back-arrow drawable tinted with the theme's onBackground color, with a null content
 * description so screen readers skip it.
 */
package secure.fast.unlimited.vpn.presentation.ui.view

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import secure.fast.unlimited.vpn.R

val headerBackIcon: @Composable (() -> Unit) = {
    Icon(
        painter = painterResource(R.drawable.ic_arrow_back),
        contentDescription = null,
        tint = MaterialTheme.colorScheme.onBackground,
    )
}
