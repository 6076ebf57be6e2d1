/*
 * Defines the navigation destinations as singleton objects, each carrying its route string.
 */
package secure.fast.unlimited.vpn.common.navigation

sealed class Screens(val route: String) {
    object MainScreen : Screens("main_screen")
    object SettingsScreen : Screens("settings_screen")
    object SplashScreen : Screens("splash_screen")
}
