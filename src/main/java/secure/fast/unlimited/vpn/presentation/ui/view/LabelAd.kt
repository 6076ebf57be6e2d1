/*
 * Renders a small rounded tag showing the label_ad string. Its text and background colors swap
 * between primary and onPrimary according to selected.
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
import secure.fast.unlimited.vpn.presentation.ui.theme.size2dp
import secure.fast.unlimited.vpn.presentation.ui.theme.size4dp

@Composable
fun LabelAd(
    selected: Boolean = false,
    modifier: Modifier = Modifier
) {
    // The two colors are always a swapped pair. Unselected gives onPrimary text on a primary
    // background, and selected reverses them.
    val textColor = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onPrimary
    val bgColor = if (selected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.primary

    // Clipping before background makes the fill follow the 4dp rounded corners. In the other order
    // the background would draw square and only later content would be clipped.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(size4dp))
            .background(bgColor),
        contentAlignment = Alignment.Center
    ) {
        // Padding on the text, inside the Box, makes the colored tag extend 4dp past the text on
        // each side and 2dp above and below.
        Text(
            modifier = Modifier.padding(horizontal = size4dp, vertical = size2dp),
            text = stringResource(id = R.string.label_ad),
            color = textColor,
            fontSize = size10sp
        )
    }
}
