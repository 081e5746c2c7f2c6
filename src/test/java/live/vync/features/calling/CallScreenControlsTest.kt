package live.vync.features.calling

import android.Manifest
import android.app.Application
import android.content.Intent
import android.media.AudioManager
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
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.test.StandardTestDispatcher
import live.social.features.messaging.websocket.VyncGalvatoClient
import live.social.MainActivity
import live.vync.core.AppServer
import live.vync.features.main.navigation.TabItem
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import vync.server.CallsState

/**
 * A video call from a chat's header, from the app's start on the server replacement: the callee hears the ring on its
 * channel, the in-call screen opens calling out (LiveKit's stand-in room), mute, camera and speaker switch, and End
 * while it rings cancels the call on the server; the callee declining closes the caller's screen.
 */
@OptIn(androidx.compose.ui.test.ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class CallScreenControlsTest {
    // Effects resume on the test's main thread, as on a device (see CylaRaRoomTest).
    @get:Rule val compose = createEmptyComposeRule(StandardTestDispatcher())

    private fun waitForText(text: String) =
        compose.waitUntil(WAIT) { idleMainLooper(); compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    // The view model's and the call screen's coroutines resume on the main looper, which waitUntil alone leaves paused.
    private fun idleMainLooper() = shadowOf(Looper.getMainLooper()).idle()

    private fun ActivityScenario<CallActivity>.finishing(): Boolean {
        var finishing = false
        onActivity { finishing = it.isFinishing }
        return finishing
    }

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val calls get() = AppServer.store.area("calls") { CallsState() }.calls

    /** Ana and Bo ([user]'s emails) with a chat that Bo opened; Ana is signed in. Returns Bo. */
    private fun chatWithBo(user: String): AppServer.Client {
        val ana = AppServer.register("ana.$user@vync.test", "Ana Lima")
        val bo = AppServer.register("bo.$user@vync.test", "Bo Reyes")
        AppServer.store.following(ana.id) += bo.id
        val id = bo.post("messaging/conversations", mapOf("conversation_type" to "individual", "participant_ids" to listOf(ana.id)))["id"] as String
        bo.post("messaging/conversations/$id/messages", mapOf("content" to "call me", "message_type" to "text"))
        AppServer.signIn("ana.$user@vync.test")
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        return bo
    }

    /** From MainActivity, opens the chat with Bo and taps its header's call [button]; returns the in-call screen's intent. */
    private fun callBoFromTheChat(button: Int): Intent {
        compose.waitUntil(WAIT) { idleMainLooper(); compose.onAllNodesWithContentDescription(TabItem.Messages.route).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription(TabItem.Messages.route).performClick()
        waitForText("Bo Reyes")
        compose.onNodeWithText("Bo Reyes").performClick()
        // The header's buttons, beside its title, in order: back, voice call, video call, search, info.
        val header = compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("Bo Reyes")))
        compose.waitUntil(WAIT) { idleMainLooper(); header.fetchSemanticsNodes().size >= 5 }
        header[button].performClick()
        var started: Intent? = null
        compose.waitUntil(WAIT) { idleMainLooper(); started = shadowOf(app).nextStartedActivity; started?.component?.className == CallActivity::class.java.name }
        return started!!
    }

    @Test
    fun aVideoCallFromTheChatHeaderSwitchesItsControlsAndEnds() {
        val bo = chatWithBo("call")
        val rings = CopyOnWriteArrayList<Any?>()
        val stop = AppServer.store.bus.listen { channel, payload -> if (channel == "user:${bo.id}") rings += (payload as Map<*, *>)["type"] }

        val call = ActivityScenario.launch(MainActivity::class.java).use {
            val started = callBoFromTheChat(2)
            assertEquals(listOf("call_invited"), rings)
            val call = calls.values.last()
            assertEquals(call.id, started.getStringExtra("call_id"))

            ActivityScenario.launch<CallActivity>(started).use { screen ->
                waitForText("Calling…")
                compose.onNodeWithText("Mute").performClick()
                compose.onNodeWithText("Unmute").assertExists()
                compose.onNodeWithText("Camera off").performClick()
                compose.onNodeWithText("Camera on").assertExists()
                val audio = app.getSystemService(AudioManager::class.java)!!
                // A video call starts on the loudspeaker: the first tap moves to the earpiece, the second back.
                compose.onNodeWithText("Earpiece").performClick()
                @Suppress("DEPRECATION") compose.waitUntil(WAIT) { idleMainLooper(); !audio.isSpeakerphoneOn }
                compose.onNodeWithText("Speaker").performClick()
                @Suppress("DEPRECATION") compose.waitUntil(WAIT) { idleMainLooper(); audio.isSpeakerphoneOn }

                compose.onNodeWithText("End").performClick()
                compose.waitUntil(WAIT) { idleMainLooper(); call.status == "canceled" }
                // The in-call screen closes.
                compose.waitUntil(WAIT) { idleMainLooper(); screen.state == Lifecycle.State.DESTROYED || screen.finishing() }
            }
            call
        }
        stop()
        // Bo never answered, so the caller's End cancels the ringing call; the callee hears it.
        assertEquals("canceled", call.status)
        assertEquals("call_invited", rings.first())
        assertTrue("call_canceled" in rings)
    }

    @Test
    fun theCalleeDecliningClosesTheCallersScreen() {
        val bo = chatWithBo("decline")
        ActivityScenario.launch(MainActivity::class.java).use {
            val started = callBoFromTheChat(1)
            // The screen hears the call's end once it collects the realtime client's call events.
            val callEvents = VyncGalvatoClient::class.java.getDeclaredField("_callEvent").apply { isAccessible = true }
                .get(AppServer.app.galvatoClient()) as MutableSharedFlow<*>
            val collectors = callEvents.subscriptionCount.value
            ActivityScenario.launch<CallActivity>(started).use { screen ->
                waitForText("End")
                compose.waitUntil(WAIT) { idleMainLooper(); callEvents.subscriptionCount.value > collectors }
                val call = calls.getValue(started.getStringExtra("call_id")!!)
                bo.post("calls/${call.id}/decline", emptyMap<String, Any>())
                // The screen finishes its activity (Robolectric leaves a finished activity to the scenario to destroy).
                compose.waitUntil(WAIT) { idleMainLooper(); screen.state == Lifecycle.State.DESTROYED || screen.finishing() }
                // Closed by the server's word, not by the caller's ring timing out (which would cancel the call).
                assertEquals("declined", call.status)
            }
        }
    }

    companion object {
        private const val WAIT = 30_000L

        @JvmStatic @BeforeClass fun beforeTheApp() { AppServer.start() }
        @JvmStatic @AfterClass fun clearServer() { AppServer.stop() }
    }
}
