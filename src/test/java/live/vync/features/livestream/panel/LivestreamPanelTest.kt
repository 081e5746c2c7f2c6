package live.vync.features.livestream.panel

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import live.social.MainActivity
import live.vync.core.AppServer
import live.vync.features.cylara.signInToRooms
import live.vync.core.storage.StorageManager
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.os.Looper
import io.github.centrifugal.centrifuge.SubscriptionState
import org.robolectric.Shadows.shadowOf
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import vync.server.live
import vync.server.pendingHandRaise

/**
 * A panel livestream from the app's start on the server replacement: a viewer raises their hand; a host who went live
 * as a panel sees a raised hand arrive and takes it onto the stage.
 */
@Config(qualifiers = "w411dp-h1000dp")
@RunWith(RobolectricTestRunner::class)
class LivestreamPanelTest {
    @get:Rule val compose = createEmptyComposeRule()

    // The app's notification stream outlives the test and reconnects; signed out, it stops.
    @After fun signedOut() {
        StorageManager(ApplicationProvider.getApplicationContext<Context>()).removeEncryptedString(StorageManager.KEY_AUTH_TOKEN)
    }

    private fun waitFor(text: String) =
        compose.waitUntil(30_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun waitForIcon(description: String) =
        compose.waitUntil(30_000) { compose.onAllNodesWithContentDescription(description).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aViewerRaisesTheirHandInAPanelRoom() {
        val host = AppServer.register("panelist@example.com", "Pia Panel")
        host.post("feed/feeds/", mapOf("content" to "Panel tonight"))
        val roomId = host.post("liverooms/rooms/", mapOf("type" to "LIVESTREAM", "title" to "Town hall", "is_panel" to true))["id"] as String
        host.post("liverooms/participants/", mapOf("room_id" to roomId, "role" to "HOST"))
        AppServer.register("guest@example.com", "Gus Guest")
        val guest = AppServer.store.accountByLogin("guest@example.com")!!
        AppServer.signIn("guest@example.com")
        ActivityScenario.launch(MainActivity::class.java).use {
            // Home's trending rooms, See all, the Live tab's card: the stream, watched.
            waitFor("Trending rooms")
            compose.onNodeWithText("See all").performClick()
            waitFor("Live")
            compose.onNodeWithText("Live").performClick()
            waitFor("Town hall")
            compose.onAllNodesWithText("Town hall").onFirst().performClick()

            waitForIcon("Raise hand")
            compose.onNodeWithContentDescription("Raise hand").performClick()
            // The hand waits for the host on the server, and shows raised in place of the button.
            compose.waitUntil(30_000) { AppServer.store.pendingHandRaise(roomId, guest.id) != null }
            waitForIcon("Hand raised")
            assertEquals(0, compose.onAllNodesWithContentDescription("Raise hand").fetchSemanticsNodes().size)
        }
    }

    @Test
    fun theHostTakesARaisedHandOntoThePanel() {
        val me = AppServer.register("moderator@example.com", "Mo Moderator")
        val guest = AppServer.register("speaker@example.com", "Sue Speaker")
        // Signed in with the cached profile that the app's realtime connects for.
        signInToRooms("moderator@example.com")
        ActivityScenario.launch(MainActivity::class.java).use {
            // Home's create button, Create post, the composer's LIVE type, Go live as a panel.
            waitForIcon("Create post")
            compose.onNodeWithContentDescription("Create post").performClick()
            waitFor("Create post")
            compose.onNodeWithText("Create post").performClick()
            waitFor("LIVE")
            compose.onNodeWithText("LIVE").performClick()
            waitFor("Go live")
            compose.onNodeWithText("Go live").performClick()
            waitFor("Panel")
            compose.onNodeWithText("Panel").performClick()
            waitFor("End")
            val room = AppServer.store.live.rooms.values.single { it.hostId == me.id }
            assertTrue(room.isPanel == true)

            // Once the host's app listens on the room's channel, a guest joins and raises their hand.
            val client = AppServer.app.galvatoClient()
            compose.waitUntil(30_000) {
                shadowOf(Looper.getMainLooper()).idle()
                synchronized(client.lock) { client.subscriptions["liveroom:${room.id}"] }?.state == SubscriptionState.SUBSCRIBED
            }
            guest.post("liverooms/participants/", mapOf("room_id" to room.id))
            guest.post("liverooms/hand-raises/", mapOf("room_id" to room.id))
            // The hand reaches the host's hands chip over the room's channel.
            compose.waitUntil(30_000) {
                shadowOf(Looper.getMainLooper()).idle()
                compose.onAllNodesWithContentDescription("Hands up: 1").fetchSemanticsNodes().isNotEmpty()
            }
            compose.onNodeWithContentDescription("Hands up: 1").performClick()
            waitFor("Sue Speaker")
            compose.onNodeWithText("Accept").performClick()
            compose.waitUntil(30_000) {
                AppServer.store.live.participants.values.any { it.roomId == room.id && it.userId == guest.id && it.role == "SPEAKER" }
            }
            waitFor("Hands up: 0")
        }
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() { AppServer.stop() }
    }
}
