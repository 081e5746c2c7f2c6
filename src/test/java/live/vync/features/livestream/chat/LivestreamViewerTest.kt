package live.vync.features.livestream.chat

import live.vync.core.storage.StorageManager
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import live.social.MainActivity
import live.vync.core.AppServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import vync.server.COINS
import vync.server.coins
import vync.server.live

/**
 * Watching another user's livestream from the app's start on the server replacement: the live tab (Explore's Live,
 * reached from Home's trending rooms) lists it; in it the viewer chats, sends a gift paid in coins, and goes back; a
 * viewer reports the stream and shares its link.
 */
// A tall screen, so that the sheets' rows are on it to be tapped.
@Config(qualifiers = "w411dp-h1000dp")
@RunWith(RobolectricTestRunner::class)
class LivestreamViewerTest {
    @get:Rule val compose = createEmptyComposeRule()

    // The app's notification stream outlives the test and reconnects; signed out, it stops, so no later test's server hears it.
    @After fun signedOut() {
        StorageManager(ApplicationProvider.getApplicationContext<Context>()).removeEncryptedString(StorageManager.KEY_AUTH_TOKEN)
    }

    private fun waitFor(text: String, substring: Boolean = false) = compose.waitUntil(30_000) {
        compose.onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty()
    }

    /** Another user live with [title], hosting it (and with a post, so that Home shows its feed); the host's client and the room id. */
    private fun liveHost(email: String, name: String, title: String): Pair<AppServer.Client, String> {
        val host = AppServer.register(email, name)
        host.post("feed/feeds/", mapOf("content" to "Live now: $title"))
        val roomId = host.post("liverooms/rooms/", mapOf("type" to "LIVESTREAM", "title" to title))["id"] as String
        host.post("liverooms/participants/", mapOf("room_id" to roomId, "role" to "HOST"))
        return host to roomId
    }

    /** Home's trending rooms, See all, then the Live tab's card of [title]: the stream, watched. */
    private fun openFromTheLiveTab(title: String) {
        waitFor("Trending rooms")
        compose.onNodeWithText("See all").performClick()
        waitFor("Live")
        compose.onNodeWithText("Live").performClick()
        waitFor(title)
        compose.onAllNodesWithText(title).onFirst().performClick()
        compose.waitUntil(30_000) { compose.onAllNodesWithContentDescription("Settings").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aViewerWatchesChatsSendsAGiftAndLeaves() {
        val (host, roomId) = liveHost("streamer@example.com", "Stella Streamer", "Cooking")
        host.post("liverooms/chat/", mapOf("room_id" to roomId, "message" to "welcome"))
        AppServer.register("fan@example.com", "Finn Fan")
        val fan = AppServer.store.accountByLogin("fan@example.com")!!
        fan.extra[COINS] = 100L
        AppServer.signIn("fan@example.com")
        ActivityScenario.launch(MainActivity::class.java).use {
            openFromTheLiveTab("Cooking")
            waitFor("welcome", substring = true)

            compose.onNode(hasSetTextAction()).performTextInput("looks tasty")
            compose.onNodeWithText("Send message").performClick()
            compose.waitUntil(30_000) { AppServer.store.live.chat.any { it.message == "looks tasty" && it.userId == fan.id } }

            compose.onNodeWithContentDescription("Send gift").performClick()
            compose.waitUntil(30_000) {
                compose.onAllNodesWithContentDescription("Rose, 10 points", substring = true).fetchSemanticsNodes().isNotEmpty()
            }
            compose.onNodeWithContentDescription("Rose, 10 points", substring = true).performClick()
            compose.onNodeWithText("Send").performClick()
            compose.waitUntil(30_000) { fan.coins() == 90L }
            assertEquals(10L, AppServer.store.account(host.id).coins())

            // A tap outside the gift sheet (here on Back) closes it; Back then leaves the stream for the live tab.
            compose.onNodeWithText("Back").performClick()
            compose.waitUntil(30_000) {
                compose.onAllNodesWithContentDescription("Rose, 10 points", substring = true).fetchSemanticsNodes().isEmpty()
            }
            compose.onNodeWithText("Back").performClick()
            waitFor("Cooking")
        }
    }

    @Test
    fun aViewerReportsTheStreamAndSharesIt() {
        val (host, roomId) = liveHost("show@example.com", "Shay Show", "Quiz night")
        AppServer.register("critic@example.com", "Cris Critic")
        AppServer.signIn("critic@example.com")
        ActivityScenario.launch(MainActivity::class.java).use {
            openFromTheLiveTab("Quiz night")

            compose.onNodeWithContentDescription("Settings").performClick()
            waitFor("Report")
            compose.onNodeWithText("Report").performClick()
            waitFor("Harassment or bullying")
            compose.onNodeWithText("Harassment or bullying").performClick()
            waitFor("Submit report")
            compose.onNodeWithText("Submit report").performClick()
            // The report names the room, with its host as the category.
            compose.waitUntil(30_000) { AppServer.store.live.reports.isNotEmpty() }
            val report = AppServer.store.live.reports.single()
            assertEquals(listOf(roomId, host.id), listOf(report["target"], report["category"]))

            compose.onNodeWithContentDescription("Settings").performClick()
            waitFor("Share")
            compose.onNodeWithText("Share").performClick()
            waitFor("Copy link")
            compose.onNodeWithText("Copy link").performClick()
            val clipboard = ApplicationProvider.getApplicationContext<Context>().getSystemService(ClipboardManager::class.java)!!
            val link = clipboard.primaryClip?.getItemAt(0)?.text.toString()
            assertTrue(link, link.endsWith("/room/$roomId"))
        }
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() { AppServer.stop() }
    }
}
