/*
 * Picks a Material 3 color scheme from the user's Theme choice and the system dark-mode flag, and
 * applies it through MaterialTheme. On Android 12+, dynamic colors can come from the wallpaper. It
 * also paints the status and navigation bars with the scheme's background. It records in
 * isLightTheme whether the light scheme was chosen, and that flag is reassigned on each
 * composition.
 */
package secure.fast.unlimited.vpn.presentation.ui.theme

import android.app.Activity
import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import secure.fast.unlimited.vpn.common.entities.Theme

private val DarkColorScheme = darkColorScheme(
    primary = Color(0xFF5E5CE6),
    onPrimary = Color(0xFFFFFFFF),
    secondary = Color(0x99FFFFFF),
    onSecondary = Color(0xFF212041),
    tertiary = Color(0x993C3C43),
    background = Color(0xFF000000),
    onBackground = Color(0xFFFFFFFF),
    surface = Color(0xFF2A2A30),
    error = Color(0xFFFF3B30)
)

private val LightColorScheme = lightColorScheme(
    primary = primaryLightThemeColor,
    onPrimary = Color(0xFFFFFFFF),
    secondary = detailDataLightThemeColor,
    background = Color(0xFFFFFFFF),
    onBackground = Color(0xFF000000),
    surface = Color(0xFFF2F2F7),
    error = Color(0xFFFF3B30)
)

/**
 * A top-level flag that only this file can write, so code outside composition can read the theme
 * last applied.
 */
var isLightTheme = false
    private set

@Composable
fun VpnClientTheme(
    currentTheme: Theme,
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = false,
    content: @Composable () -> Unit,
) {
    val context = LocalContext.current
    // Dynamic colors are only available on Android 12+
    val useDynamicColor = dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    // When dynamic color is off or the device is older, the fixed schemes above are used.
    val dynamicColorSchemeDark = if (useDynamicColor) {
        dynamicDarkColorScheme(context)
    } else {
        DarkColorScheme
    }

    val dynamicColorSchemeLight = if (useDynamicColor) {
        dynamicLightColorScheme(context)
    } else {
        LightColorScheme
    }

    // Example: System with darkTheme true gives the dark scheme, while Light or Dark ignore the
    // system flag entirely.
    val colorScheme = when (currentTheme) {
        Theme.System -> when {
            darkTheme -> dynamicColorSchemeDark
            else -> dynamicColorSchemeLight
        }

        Theme.Light -> dynamicColorSchemeLight
        Theme.Dark -> dynamicColorSchemeDark
    }

    // True only when the chosen scheme is the light one, whichever way it was reached.
    isLightTheme = colorScheme == dynamicColorSchemeLight

    val view = LocalView.current
    // Previews run in edit mode without an Activity host, so the window code below is skipped
    // there.
    if (!view.isInEditMode) {
        // SideEffect runs after a successful composition, so the window only changes to match
        // colors that were applied.
        SideEffect {
            // This cast requires the view's context to be an Activity.
            val window = (view.context as Activity).window
            window.statusBarColor = colorScheme.background.toArgb()
            window.navigationBarColor = colorScheme.background.toArgb()
            // A light scheme asks for dark status-bar icons so they stay visible on the light
            // background.
            WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars =
                colorScheme == dynamicColorSchemeLight
        }
    }

    MaterialTheme(
        colorScheme = colorScheme,
        typography = Typography,
        content = content
    )
}
