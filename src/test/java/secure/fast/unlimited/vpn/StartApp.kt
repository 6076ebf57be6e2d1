package secure.fast.unlimited.vpn

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import org.junit.Test

/**
 * The app's start (README): runs the backend stand-in, launches App and MainActivity as Android would,
 * lets the splash run out and the servers load, and prints the texts shown.
 * Not part of the test run; started with `mvn test -Dtest=StartApp`.
 */
class StartApp : AppTest() {
    @Test
    fun start() {
        AppHost.passSplash(compose)
        AppHost.waitFor(compose) { compose.onAllNodesWithTextExists("AD") }
        compose.onAllNodes(isRoot()).fetchSemanticsNodes().forEach { root ->
            val texts = mutableListOf<String>()
            fun walk(node: androidx.compose.ui.semantics.SemanticsNode) {
                node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
                node.children.forEach(::walk)
            }
            walk(root)
            println("SCREEN TEXTS: " + texts.joinToString(" | "))
        }
    }
}
