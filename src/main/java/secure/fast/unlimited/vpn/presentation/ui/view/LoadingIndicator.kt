/*
 * Draws an indeterminate loading spinner: twelve rounded strokes set around a circle, whose
 * opacities pulse in a wave that travels around the ring. An infinite transition gives a fraction
 * that cycles from 0 to 1. LoadingIndicator offsets that fraction for each stroke, folds it into a
 * triangle wave, maps it onto an alpha range, and passes the alphas to the drawing helper, which
 * rotates each stroke into place.
 */
package secure.fast.unlimited.vpn.presentation.ui.view

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.progressSemantics
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import secure.fast.unlimited.vpn.presentation.ui.theme.size105dp
import secure.fast.unlimited.vpn.presentation.ui.theme.size2dp
import secure.fast.unlimited.vpn.presentation.ui.theme.size24dp
import secure.fast.unlimited.vpn.presentation.ui.theme.size8dp

@Composable
fun LoadingIndicator(
    modifier: Modifier = Modifier,
    size: Dp = size105dp,
    lineColor: Color = MaterialTheme.colorScheme.primary,
    animationDuration: Int = DEFAULT_ANIMATION_DURATION,
    rectWidth: Dp = size8dp,
    maxAlpha: Float = DEFAULT_MAX_ALPHA,
    minAlpha: Float = DEFAULT_MIN_ALPHA,
    isClockwise: Boolean = false
) {
    // The delegated State is read inside the Canvas lambda, so each animation frame redraws the
    // strokes with new alphas.
    val loaderFraction by rememberInfiniteTransition().fraction(
        duration = animationDuration,
    )

    // The canvas sits 24dp inside a circle with a 2dp border, clipped so that the background fill
    // stays round.
    Box(
        modifier = modifier
            .border(size2dp, MaterialTheme.colorScheme.primary, CircleShape)
            .clip(CircleShape)
            .background(MaterialTheme.colorScheme.background)
            .padding(size24dp),
        contentAlignment = Alignment.Center
    ) {
        Canvas(
            Modifier
                .progressSemantics()
                .size(size)
                .focusable()
        ) {
            val lineAlphas = mutableListOf<Float>()
            // Both this loop and the draw loop use the same range, so the alpha list has an entry
            // for every stroke that is drawn.
            for (i in NUMBER_OF_LINES_RANGE) {
                // Stroke i is shifted 0.05·i along the cycle, so neighbouring strokes peak one
                // after another. Inverting the fraction when isClockwise is set runs the wave the
                // other way.
                val animationFraction = getShiftedFraction(
                    value = if (isClockwise) 1 - loaderFraction else loaderFraction,
                    shift = 0.05f * i
                )

                // With the default alphas, fraction 0 gives 0.1, 0.5 gives 0.55, and 1 gives 1.0.
                val alpha = lerp(minAlpha, maxAlpha, animationFraction)
                lineAlphas.add(alpha)
            }

            drawIndeterminateLineSpinFadeLoaderIndicator(
                rectWidth = rectWidth.toPx(),
                alpha = lineAlphas,
                color = lineColor
            )
        }
    }
}

private fun DrawScope.drawIndeterminateLineSpinFadeLoaderIndicator(
    rectWidth: Float,
    alpha: List<Float>,
    color: Color
) {
    for (i in NUMBER_OF_LINES_RANGE) {
        // Before rotation, each stroke runs on the horizontal midline from a quarter of the width
        // out to the left edge.
        val start = Offset(size.width / 4, size.height / 2)
        val end = Offset(0f, size.height / 2)

        // Stroke indices 0..11 times 30 degrees spread the twelve strokes over the full 360
        // degrees around the centre.
        rotate(
            i * RANGE_STEP.toFloat(),
            pivot = Offset(center.x, size.height / 2),
        ) {
            drawLine(
                color = color,
                start = start,
                end = end,
                strokeWidth = rectWidth,
                cap = StrokeCap.Round,
                alpha = alpha[i]
            )
        }
    }
}

private const val RANGE_STEP = 30
private const val DEFAULT_MIN_ALPHA = 0.1f
private const val DEFAULT_MAX_ALPHA = 1.0f
private const val DEFAULT_ANIMATION_DURATION = 1000

/**
 * Returns a State that cycles from 0 to 1 forever. Any delayMillis is split so that the value
 * holds at 0 for half the delay and at 1 for the other half.
 */
@Composable
fun InfiniteTransition.fraction(
    duration: Int,
    delayMillis: Int = 0,
    easing: Easing = LinearEasing,
): State<Float> =
    animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation =
            keyframes {
                durationMillis = duration + delayMillis
                // Example: duration 1000 and delay 200 give a 1200 ms cycle. The value stays at 0
                // until 100 ms, eases up to 1 at 1100 ms, and holds 1 until 1200 ms.
                0f at delayMillis / 2 using easing
                1f at duration + (delayMillis / 2)
                1f at duration + delayMillis
            }
        )
    )

// Turns the shifted fraction into a triangle wave: 0 -> 1 -> 0 over one cycle.
private fun getShiftedFraction(
    value: Float,
    shift: Float
): Float {
    // Example: value 0.7 with shift 0.25 gives 0.95, which folds to 0.05 and returns 0.1. A
    // shifted value of exactly 0.5 returns the peak of 1.
    val shiftedValue = (value + shift) % 1f
    return 2f * (if (shiftedValue > 0.5f) 1f - shiftedValue else shiftedValue)
}

private fun lerp(start: Float, stop: Float, fraction: Float): Float {
    return start + fraction * (stop - start)
}

private val NUMBER_OF_LINES_RANGE = IntRange(0, 11)

@Preview
@Composable
fun IndicatorPreview() {
    LoadingIndicator()
}
