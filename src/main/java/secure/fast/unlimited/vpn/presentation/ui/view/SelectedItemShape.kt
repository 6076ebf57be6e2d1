/*
 * Draws a small rounded dot, in the theme's onPrimary color, at the end edge of a full-width row.
 */
package secure.fast.unlimited.vpn.presentation.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import secure.fast.unlimited.vpn.presentation.ui.theme.size24dp
import secure.fast.unlimited.vpn.presentation.ui.theme.size4dp
import secure.fast.unlimited.vpn.presentation.ui.theme.size6dp

@Composable
fun SelectedItemShape(
    modifier: Modifier = Modifier,
) {
    // Filling the width lets CenterEnd place the dot at the row's end edge, centred vertically;
    // any caller modifier is applied before the width fill.
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.CenterEnd
    ) {
        // Clipping comes before the background, so only the rounded shape is painted; Compose caps
        // a 4dp corner radius at half the 6dp side (3dp), so the dot renders as a circle.
        Box(
            modifier = Modifier
                .size(size6dp)
                .clip(RoundedCornerShape(size4dp))
                .background(MaterialTheme.colorScheme.onPrimary)
                .padding(end = size24dp)
        )
    }
}
