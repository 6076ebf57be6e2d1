/*
 * Shows a modal theme picker only while showDialog is true: a rounded column with a title and one
 * radio row for each Theme constant. The caller owns all state. currentTheme decides which row is
 * marked, and onItemPressed receives the tapped Theme. Picking a row does not close the dialog, so
 * the caller must pass showDialog as false to hide it. A system dismiss, such as back or an
 * outside tap, calls onCancelPressed. ThemeItem draws each row and tints its label by selection.
 */
package secure.fast.unlimited.vpn.presentation.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.window.Dialog
import secure.fast.unlimited.vpn.R
import secure.fast.unlimited.vpn.common.entities.Theme
import secure.fast.unlimited.vpn.presentation.ui.theme.size14sp
import secure.fast.unlimited.vpn.presentation.ui.theme.size16dp
import secure.fast.unlimited.vpn.presentation.ui.theme.size22sp
import secure.fast.unlimited.vpn.presentation.ui.theme.size24dp
import secure.fast.unlimited.vpn.presentation.ui.theme.size30dp

/**
 * Opacity applied to onBackground for unselected labels, so they draw at 60% of that color's
 * opacity.
 */
private const val UNSELECTED_TEXT_ALPHA = 0.6f

@Composable
fun ThemeDialog(
    currentTheme: Theme,
    showDialog: Boolean,
    onItemPressed: (Theme) -> Unit,
    onCancelPressed: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // When false, nothing is composed, so hiding the dialog depends on the caller recomposing with
    // false.
    if (showDialog) {
        Dialog(
            onDismissRequest = onCancelPressed,
            content = {
                Column(
                    modifier = modifier.background(
                        color = MaterialTheme.colorScheme.background,
                        shape = RoundedCornerShape(size30dp),
                    ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        modifier = Modifier.padding(size24dp),
                        text = stringResource(R.string.title_theme),
                        fontWeight = FontWeight.W500,
                        fontSize = size22sp
                    )
                    // Rows follow the declaration order of Theme, and the equality check marks
                    // only the row matching currentTheme.
                    for (index in Theme.values().indices) {
                        val isSelected = currentTheme == Theme.values()[index]
                        ThemeItem(
                            isSelected = isSelected,
                            titleResId = Theme.values()[index].titleResId,
                            onItemPressed = { onItemPressed(Theme.values()[index]) }
                        )
                    }
                }
            }
        )
    }
}

@Composable
fun ThemeItem(
    isSelected: Boolean,
    titleResId: Int,
    onItemPressed: () -> Unit,
) {
    // The row and the radio button share one callback, so tapping either the label area or the
    // button selects the item.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onItemPressed)
            .padding(start = size16dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        RadioButton(
            selected = isSelected,
            onClick = onItemPressed,
        )
        Text(
            modifier = Modifier.padding(vertical = size16dp),
            text = stringResource(titleResId),
            fontSize = size14sp,
            color = if (isSelected) {
                MaterialTheme.colorScheme.primary
            } else {
                MaterialTheme.colorScheme.onBackground
                    .copy(alpha = UNSELECTED_TEXT_ALPHA)
            },
        )
    }
}
