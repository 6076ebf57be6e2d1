/*
 * Renders text that shrinks its font to fit: it starts at targetTextSizeHeight and, after each
 * layout whose last line is ellipsized, multiplies the size by the reduction factor, which
 * recomposes and lays the text out again until it fits within maxLines.
 */
package secure.fast.unlimited.vpn.presentation.ui.view

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/**
 * Each shrink step keeps 90% of the current size, e.g. 20.sp becomes 18.sp, then 16.2.sp, then
 * 14.58.sp.
 */
private const val TEXT_SCALE_REDUCTION_INTERVAL = 0.9f

@Composable
fun ResponsiveText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color,
    textAlign: TextAlign = TextAlign.Center,
    targetTextSizeHeight: TextUnit,
    fontWeight: FontWeight,
    maxLines: Int = 1,
) {
    // A new text or targetTextSizeHeight starts again from the target size.
    var textSize by remember(text, targetTextSizeHeight) { mutableStateOf(targetTextSizeHeight) }

    // textSize is state, so changing it in onTextLayout recomposes this Text at the smaller size;
    // with maxLines 1 the check looks at line index 0 and repeats until it is no longer
    // ellipsized.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = textSize,
        fontWeight = fontWeight,
        textAlign = textAlign,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        // Shrink the font while the last line is still ellipsized
        onTextLayout = { textLayoutResult: TextLayoutResult ->
            val maxCurrentLineIndex: Int = textLayoutResult.lineCount - 1
            if (textLayoutResult.isLineEllipsized(maxCurrentLineIndex))
                textSize *= TEXT_SCALE_REDUCTION_INTERVAL
        },
    )
}
