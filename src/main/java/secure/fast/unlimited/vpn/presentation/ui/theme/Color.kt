/*
 * Defines fixed ARGB colors for the app's screens and theme, plus a three-color gradient brush for
 * the splash background.
 */
package secure.fast.unlimited.vpn.presentation.ui.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

val defaultBorderShapeColor = Color(0xFFC6C6C8)
val defaultBackgroundMapColor = Color(0xFFFFC0BC)

val backgroundGradientColor1 = Color(0xFF9795FF)
val backgroundGradientColor2 = Color(0xFF4A46FF)
val backgroundGradientColor3 = Color(0xFF00C2FF)

val bannerShareDescTextColor = Color(0xFFB5B4CE)

/**
 * The 0x99 alpha byte makes this white about 60 percent opaque, so the track lets the background
 * show through.
 */
val progressBarTrackColor = Color(0x99FFFFFF)

val rateUsDialogBtConfirmColor = Color(0xFF00C853)
val rateUsDialogBtDismissColor = Color(0xFFB4B4B4)

val detailDataLightThemeColor = Color(0xFF49454F)

val primaryLightThemeColor = Color(0xFF3634A3)


/**
 * With no start or end given, the gradient runs from the top-left to the bottom-right of whatever
 * area it fills.
 */
val splashScreenBackground: Brush = Brush.linearGradient(
    listOf(
        backgroundGradientColor1,
        backgroundGradientColor2,
        backgroundGradientColor3
    )
)
