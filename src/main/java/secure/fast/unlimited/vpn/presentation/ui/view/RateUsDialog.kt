/*
 * Shows a rate-us dialog only while the caller passes isDialogShow true; the Rate and NO buttons
 * just report the choice through onConfirm or onDismiss, so the caller must set isDialogShow false
 * to close it.
 */
package secure.fast.unlimited.vpn.presentation.ui.view

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun RateUsDialog(
    isDialogShow: Boolean,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    if (isDialogShow) {
        // A back press or outside tap runs an empty handler, so the dialog stays open until a
        // button callback leads the caller to hide it.
        AlertDialog(
            onDismissRequest = { },
            confirmButton = {
                TextButton(onClick = onConfirm) {
                    Text(text = "Rate")
                }
            },
            modifier = modifier,
            dismissButton = {
                TextButton(onClick = onDismiss) {
                    Text(text = "NO")
                }
            },
            title = {
                Text(text = "Rate us")
            },
            text = {
                Text(text = "Like Fast VPN? Support us with a positive rating")
            },
        )
    }
}
