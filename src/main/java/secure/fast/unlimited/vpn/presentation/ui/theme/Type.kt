/*
 * Defines the Material 3 type scale. Only bodyLarge is overridden, so every other role keeps the
 * library default. It also adds a bold, centered 20sp header style read from Typography.
 */
package secure.fast.unlimited.vpn.presentation.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

val Typography = Typography(
    bodyLarge = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        lineHeight = 24.sp,
        letterSpacing = 0.5.sp,
    ),
)

val Typography.headerStyle: TextStyle
    /**
     * The style is built anew on each read and takes nothing from the receiver, so fields it
     * leaves unset stay unspecified.
     */
    @Composable get() = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = 20.sp,
        fontStyle = FontStyle.Normal,
        textAlign = TextAlign.Center,
    )
