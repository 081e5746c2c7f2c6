package live.vync.features.calling

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import io.livekit.android.LiveKit
import io.livekit.android.room.Room
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import live.social.MainActivity
import live.vync.core.AppServer
import live.vync.features.main.navigation.TabItem
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A video call from a group chat's header, from the app's start on the server replacement: the two others join it
 * (on the server, and in the LiveKit stand-in's room as their phones would), and the caller's screen shows the three
 * in a grid; a tap on one's tile shows that one alone, with the names of the others in the call above.
 */
@OptIn(androidx.compose.ui.test.ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class GroupCallTilesTest {
    // Effects resume on the test's main thread, as on a device (see CylaRaRoomTest).
    @get:Rule val compose = createEmptyComposeRule(StandardTestDispatcher())

    private fun idleMainLooper() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitForText(text: String) =
        compose.waitUntil(WAIT) { idleMainLooper(); compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theCallerSeesTheOtherTwoInTheGrid() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val ana = AppServer.register("ana.group@vync.test", "Ana Lima")
        val others = listOf(AppServer.register("bo.group@vync.test", "Bo Reyes"), AppServer.register("cy.group@vync.test", "Cy Park"))
        val chat = others[0].post("messaging/conversations", mapOf("conversation_type" to "group", "name" to "Trio", "participant_ids" to listOf(ana.id, others[1].id)))
        others[0].post("messaging/conversations/${chat["id"]}/messages", mapOf("content" to "call us", "message_type" to "text"))
        AppServer.signIn("ana.group@vync.test")
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

        // From MainActivity, the group chat's header: back, voice call, video call, search, info.
        val started = ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(WAIT) { idleMainLooper(); compose.onAllNodesWithContentDescription(TabItem.Messages.route).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription(TabItem.Messages.route).performClick()
            waitForText("Trio")
            compose.onNodeWithText("Trio").performClick()
            val header = compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("Trio")))
            compose.waitUntil(WAIT) { idleMainLooper(); header.fetchSemanticsNodes().size >= 5 }
            header[2].performClick()
            var started: Intent? = null
            compose.waitUntil(WAIT) { idleMainLooper(); started = shadowOf(app).nextStartedActivity; started?.component?.className == CallActivity::class.java.name }
            started!!
        }
        val rooms = mutableListOf<Room>()
        ActivityScenario.launch<CallActivity>(started).use {
            // The caller's own tile, once its room is connected.
            waitForText("Ana Lima")
            others.forEach { other ->
                val answer = other.post("calls/join", mapOf("call_id" to started.getStringExtra("call_id")))
                rooms += LiveKit.create(app).also { runBlocking { it.connect(answer["server_url"] as String, answer["room_token"] as String) } }
            }
            waitForText("Bo Reyes")
            waitForText("Cy Park")
            compose.onNodeWithText("Ana Lima").assertExists()

            compose.onNodeWithText("Bo Reyes").performClick()
            compose.waitUntil(WAIT) { idleMainLooper(); compose.onAllNodesWithText("Ana Lima").fetchSemanticsNodes().isEmpty() }
            compose.onNodeWithText("Bo Reyes").assertExists()
            compose.onNodeWithText("Cy Park").assertExists()
        }
        rooms.forEach(Room::release)
    }

    companion object {
        private const val WAIT = 30_000L

        @JvmStatic @BeforeClass fun beforeTheApp() { AppServer.start() }
        @JvmStatic @AfterClass fun clearServer() { AppServer.stop() }
    }
}
