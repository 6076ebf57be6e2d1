/*
 * Checks that the app object has its ads manager injected at start and that the splash's loading
 * text gives way to the main screen's status and tabs.
 */
package secure.fast.unlimited.vpn

import androidx.compose.ui.test.onNodeWithText
import org.junit.Assert.assertNotNull
import org.junit.Test

class LaunchTest : AppTest() {
    @Test
    fun appStartsInjectedAndSplashGivesWayToMainScreen() {
        assertNotNull(AppHost.app.adsManagerImpl)
        compose.onNodeWithText("Loading…").assertExists()
        AppHost.passSplash(compose)
        compose.onNodeWithText("Disconnected").assertExists()
        compose.onNodeWithText("Speed test").assertExists()
        compose.onNodeWithText("Settings").assertExists()
    }
}
