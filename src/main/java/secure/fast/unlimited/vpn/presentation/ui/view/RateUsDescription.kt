/*
 * Shows the rate-us dialog's description string at size17sp, leaving color and other style fields
 * to the surrounding text style.
 */
package secure.fast.unlimited.vpn.presentation.ui.view

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import secure.fast.unlimited.vpn.R
import secure.fast.unlimited.vpn.presentation.ui.theme.size17sp

val rateUsDescription: @Composable (() -> Unit) = {
    Text(
        text = stringResource(id = R.string.dialog_rate_us_description),
        fontSize = size17sp,
    )
}
