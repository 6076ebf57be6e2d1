/*
 * Draws a full-width strip whose vertical gradient fades from translucent black at the top to
 * transparent at the bottom, acting as a shadow cast onto content below.
 */
package secure.fast.unlimited.vpn.presentation.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import secure.fast.unlimited.vpn.presentation.ui.theme.size4dp

/**
 * Alpha sets the black's opacity at the top edge and height sets the strip's thickness; defaults
 * are 0.2 and size4dp.
 */
@Composable
fun BottomShadow(
    alpha: Float = DEFAULT_SHADOW_ALPHA,
    height: Dp = size4dp,
) {
    // The gradient spans the Box's full height, so with defaults it runs from 20% black to fully
    // clear across size4dp.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(height)
                .background(
                    Brush.verticalGradient(
                        listOf(
                            Color.Black.copy(alpha = alpha),
                            Color.Transparent,
                        ),
                    ),
                ),
    )
}

private const val DEFAULT_SHADOW_ALPHA = 0.2f
