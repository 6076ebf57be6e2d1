/*
 * Clears the back stack up to and including the splash route without saving its state, so the
 * splash screen is removed from the history.
 */
package secure.fast.unlimited.vpn.common.navigation

import androidx.navigation.NavOptionsBuilder

fun NavOptionsBuilder.popUpToExit() {
    popUpTo(Screens.SplashScreen.route) {
        inclusive = true
        saveState = false
    }
}
