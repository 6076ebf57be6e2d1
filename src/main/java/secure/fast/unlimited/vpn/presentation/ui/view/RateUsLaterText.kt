/*
 * Renders the rate-us dialog's dismiss label: the later string in the dismiss color at size16sp.
 * It is typed with a RowScope receiver so it fits RowScope slots such as a Material button's
 * content.
 */
package secure.fast.unlimited.vpn.presentation.ui.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import secure.fast.unlimited.vpn.R
import secure.fast.unlimited.vpn.presentation.ui.theme.rateUsDialogBtDismissColor
import secure.fast.unlimited.vpn.presentation.ui.theme.size16sp

val rateUsLaterText: @Composable (RowScope.() -> Unit) = {
    Text(
        text = stringResource(R.string.bt_rate_us_later),
        color = rateUsDialogBtDismissColor,
        fontSize = size16sp,
    )
}
