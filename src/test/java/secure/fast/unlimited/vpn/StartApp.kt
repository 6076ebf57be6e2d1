package secure.fast.unlimited.vpn

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * The app's start (README): runs the backend stand-in, launches App and MainActivity as Android would,
 * lets the splash run out and the servers load, prints the texts shown and writes target/screenshot.png
 * of a phone-sized screen.
 * Not part of the test run; started with `mvn test -Dtest=StartApp`.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class StartApp : AppTest() {
    @Test
    fun start() {
        AppHost.passSplash(compose)
        AppHost.waitFor(compose) { compose.onAllNodesWithTextExists("AD") }
        // Lets the screen transition run out before the texts and the picture are taken.
        compose.mainClock.advanceTimeBy(5_000)
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        compose.onAllNodes(isRoot()).fetchSemanticsNodes().forEach { root ->
            val texts = mutableListOf<String>()
            fun walk(node: androidx.compose.ui.semantics.SemanticsNode) {
                node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
                node.children.forEach(::walk)
            }
            walk(root)
            println("SCREEN TEXTS: " + texts.joinToString(" | "))
        }
        val view = compose.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screenshot.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("SCREENSHOT: " + file.absolutePath)
    }
}
