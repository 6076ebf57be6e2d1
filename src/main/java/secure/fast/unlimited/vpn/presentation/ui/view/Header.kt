/*
 * Draws a screen header: a full-width row on the theme background holding a back button that calls
 * onBackPressed and the title text, followed by BottomShadow. The caller's modifier applies only
 * to the row, not to the shadow.
 */
package secure.fast.unlimited.vpn.presentation.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import secure.fast.unlimited.vpn.presentation.ui.theme.size12dp
import secure.fast.unlimited.vpn.presentation.ui.theme.size16dp
import secure.fast.unlimited.vpn.presentation.ui.theme.size22sp
import secure.fast.unlimited.vpn.presentation.ui.theme.size4dp

@Composable
fun Header(
    title: String,
    onBackPressed: () -> Unit,
    modifier: Modifier = Modifier,
) {

    // The caller's modifier comes first, so its size and offset rules wrap the full width,
    // background and start padding added here. The background precedes the padding, so it also
    // fills the 4dp inset.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(color = MaterialTheme.colorScheme.background)
            .padding(start = size4dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = onBackPressed, content = headerBackIcon)
        Text(
            modifier = Modifier.padding(horizontal = size16dp, vertical = size12dp),
            text = title,
            fontSize = size22sp,
        )
    }
    // BottomShadow is emitted beside the Row, not inside it, and nothing wraps the two, so the
    // parent layout that calls Header decides where it sits.
    BottomShadow()
}
