/*
 * Shows the rate-us dialog's title string at size24sp, taking color and other style fields from
 * the surrounding text style.
 */
package secure.fast.unlimited.vpn.presentation.ui.view

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import secure.fast.unlimited.vpn.R
import secure.fast.unlimited.vpn.presentation.ui.theme.size24sp

val rateUsTitle: @Composable (() -> Unit) = {
    Text(
        text = stringResource(id = R.string.dialog_rate_us_title),
        fontSize = size24sp,
    )
}
