/*
 * Checks how the server list moves from the backend into the app's database, the certificate store
 * and the saved VPN profile. servers() reads the stored list straight from the database file, and
 * the tests switch the backend's servers file, stop the backend or reopen the app to see what is
 * fetched, replaced or kept. Where nothing signals that a fetch is over, a test waits a fixed time
 * before asserting.
 */
package secure.fast.unlimited.vpn

import android.database.sqlite.SQLiteDatabase
import androidx.compose.ui.test.onNodeWithText
import java.nio.file.Path
import java.security.KeyStore
import java.util.Collections
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import androidx.compose.ui.test.performClick
import secure.fast.unlimited.vpn.presentation.states.ConnectionState
import org.junit.Test

class ServerSyncTest : AppTest() {
    private fun servers(): Map<String, Boolean> {
        val file = AppHost.app.getDatabasePath("vpn.db")
        // The database file does not exist before the first import, and that reads as no servers.
        if (!file.exists()) return emptyMap()
        // The database is opened read-only beside the app's own connection; each row maps a name
        // to whether its free column is 1, and a repeated name keeps its last row.
        SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT server_name, server_is_free FROM db_servers_table", null).use { c ->
                return generateSequence { if (c.moveToNext()) c.getString(0) to (c.getInt(1) == 1) else null }.toMap()
            }
        }
    }

    @Test
    fun serversAreFetchedImportedAndListedWithTheFirstFreeOneSelected() {
        AppHost.passSplash(compose)
        AppHost.waitFor(compose) { servers().size == 3 }
        assertEquals(mapOf("Germany" to true, "Netherlands" to true, "USA" to false), servers())
        val store = KeyStore.getInstance("LocalCertificateStore").apply { load(null, null) }
        // One certificate per server goes into the local store.
        assertEquals(3, Collections.list(store.aliases()).size)
        AppHost.waitFor(compose) { compose.onAllNodesWithTextExists("AD") }
        compose.onNodeWithText("Netherlands").assertExists()
        // Two of the servers are free and carry the FREE label.
        assertEquals(2, compose.onAllNodes(androidx.compose.ui.test.hasText("FREE")).fetchSemanticsNodes().size)
        // The first free server is chosen: it shows on the select-server button and in the sheet.
        assertEquals(2, compose.onAllNodes(androidx.compose.ui.test.hasText("Germany")).fetchSemanticsNodes().size)
    }

    @Test
    fun deviceIsRegisteredOnceAndTheSelectedServersProfileIsSaved() {
        AppHost.passSplash(compose)
        waitForProfile()
        val uuid = runBlocking { compositionPrefs().uuid.first() }
        val device = AppHost.backend!!.device(uuid)!!
        // The profile takes the device id as its id and user name, and the backend's password for
        // that device.
        val profile = savedProfiles().single()
        assertEquals(uuid, profile.uuid.toString())
        assertEquals(uuid, profile.username)
        assertEquals(device.password, profile.password)
        assertEquals("localhost", profile.gateway)
        assertEquals("Germany", profile.name)
        val store = KeyStore.getInstance("LocalCertificateStore").apply { load(null, null) }
        // The profile's certificate alias must name a certificate entry in the store.
        assertEquals(true, store.isCertificateEntry(profile.certificateAlias))
    }

    @Test
    fun aReopenedAppFetchesTheServersAgainFollowsTheChosenServerAndKeepsTheServersWhenTheBackendIsDown() {
        AppHost.passSplash(compose)
        AppHost.waitFor(compose) { servers().size == 3 }
        AppHost.backend!!.serversFile = Path.of("src/test/resources/servers-with-invalid.json")
        reopen()
        // The fetched list replaces the stored one rather than adding to it, so only the valid
        // server remains.
        AppHost.waitFor(compose) { servers() == mapOf("Germany" to true) }
        AppHost.backend!!.serversFile = Path.of("stubs/backend/servers.json")
        reopen()
        AppHost.waitFor(compose) { servers().size == 3 && compose.onAllNodesWithTextExists("Netherlands") }
        AppHost.tap(compose, "Netherlands")
        // Tapping a server rewrites the single saved profile for it.
        AppHost.waitFor(compose) { savedProfiles().single().name == "Netherlands" }
        // With the backend stopped, the reopened app keeps its stored list; the three seconds give
        // the failed fetch time to happen.
        AppHost.stop()
        reopen()
        val until = System.currentTimeMillis() + 3_000
        AppHost.waitFor(compose) { System.currentTimeMillis() > until }
        assertEquals(3, servers().size)
    }

    @Test
    fun premiumServerTapOpensTheAdDialogAndConfirmUnlocksAndSelectsIt() {
        AppHost.passSplash(compose)
        AppHost.waitFor(compose) { compose.onAllNodesWithTextExists("AD") }
        AppHost.tap(compose, "USA")
        AppHost.waitFor(compose) { compose.onAllNodesWithTextExists("Premium server") }
        compose.onNodeWithText("Unlock server").performClick()
        val uuid = runBlocking { compositionPrefs().uuid.first() }
        // Unlocking marks the server free in the database and credits the device with a reward's
        // five sessions.
        AppHost.waitFor(compose) { servers()["USA"] == true && AppHost.backend!!.device(uuid)!!.addedSessions == 5 }
        AppHost.waitFor(compose) { compose.activity.connectionStateObserver.connectionState.value != ConnectionState.DISCONNECTED }
        assertFalse(compose.onAllNodesWithTextExists("Premium server"))
        AppHost.waitFor(compose) { savedProfiles().singleOrNull()?.name == "USA" }
    }

    @Test
    fun serversWithAnEmptyFieldOrABadCertificateAreSkipped() {
        AppHost.start(serversFile = "src/test/resources/servers-with-invalid.json")
        AppHost.passSplash(compose)
        AppHost.waitFor(compose) { servers().isNotEmpty() }
        // The extra second gives any later insert time to show before the exact list is asserted.
        val until = System.currentTimeMillis() + 1_000
        AppHost.waitFor(compose) { System.currentTimeMillis() > until }
        assertEquals(mapOf("Germany" to true), servers())
    }

    @Test
    fun withTheBackendDownNoServerIsStoredAndNoProfileSaved() {
        // Stopping the backend before the splash means no fetch can succeed.
        AppHost.stop()
        AppHost.passSplash(compose)
        val until = System.currentTimeMillis() + 3_000
        AppHost.waitFor(compose) { System.currentTimeMillis() > until }
        compose.onNodeWithText("Servers not found").assertExists()
        assertEquals(emptyMap<String, Boolean>(), servers())
        assertTrue(savedProfiles().isEmpty())
    }

    private fun compositionPrefs() = (compose.activity).prefs
}
