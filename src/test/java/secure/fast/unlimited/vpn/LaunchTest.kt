package secure.fast.unlimited.vpn

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import secure.fast.unlimited.vpn.presentation.MainActivity

@RunWith(AndroidJUnit4::class)
class LaunchTest {
    init {
        AppHost.start()
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @After
    fun tearDown() = AppHost.stop()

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
