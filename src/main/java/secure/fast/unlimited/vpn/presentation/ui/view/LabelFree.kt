/*
 * Draws a small rounded pill holding the localized free-label text, with its colors chosen by the
 * selected flag. The two theme colors swap roles between states, so the pill inverts when
 * selection changes.
 */
package secure.fast.unlimited.vpn.presentation.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import secure.fast.unlimited.vpn.R
import secure.fast.unlimited.vpn.presentation.ui.theme.size10sp
import secure.fast.unlimited.vpn.presentation.ui.theme.size14dp
import secure.fast.unlimited.vpn.presentation.ui.theme.size2dp
import secure.fast.unlimited.vpn.presentation.ui.theme.size8dp

@Composable
fun LabelFree(
    selected: Boolean,
    modifier: Modifier = Modifier
) {
    // Selected gives primary text on an onPrimary background; unselected gives the reverse.
    val primaryColor = if (selected) {
        MaterialTheme.colorScheme.primary
    } else {
        MaterialTheme.colorScheme.onPrimary
    }

    val backgroundColor = if (selected) {
        MaterialTheme.colorScheme.onPrimary
    } else {
        MaterialTheme.colorScheme.primary
    }
    // The clip comes before the background, so the fill is cut to the rounded shape and the
    // corners stay clear.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(size14dp))
            .background(backgroundColor),
        contentAlignment = Alignment.Center,
    ) {
        // The padding is inside the pill, so it sets the badge's size around the text.
        Text(
            text = stringResource(id = R.string.label_free),
            modifier = Modifier.padding(
                horizontal = size8dp,
                vertical = size2dp
            ),
            color = primaryColor,
            fontSize = size10sp
        )
    }
}
