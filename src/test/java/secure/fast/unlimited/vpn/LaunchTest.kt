package secure.fast.unlimited.vpn

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import secure.fast.unlimited.vpn.presentation.MainActivity

@RunWith(AndroidJUnit4::class)
class LaunchTest {
    init {
        AppHost.start()
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun appStartsInjectedAndSplashGivesWayToMainScreen() {
        assertNotNull(ApplicationProvider.getApplicationContext<App>().adsManagerImpl)
        compose.mainClock.autoAdvance = false
        repeat(40) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            compose.mainClock.advanceTimeBy(100)
        }
        println(compose.onRoot(useUnmergedTree = true).printToString())
        compose.onNodeWithText("Disconnected").assertExists()
    }
}
