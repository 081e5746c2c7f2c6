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
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.CopyOnWriteArrayList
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
 * channel, the in-call screen opens (LiveKit's stand-in room), mute, camera and speaker switch, and End ends the call
 * on the server and closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
class CallScreenControlsTest {
    @get:Rule val compose = createEmptyComposeRule()

    private fun waitForText(text: String) =
        compose.waitUntil(WAIT) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    // The view model's and the call screen's coroutines resume on the main looper, which waitUntil alone leaves paused.
    private fun idleMainLooper() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aVideoCallFromTheChatHeaderSwitchesItsControlsAndEnds() {
        val ana = AppServer.register("ana.call@vync.test", "Ana Lima")
        val bo = AppServer.register("bo.call@vync.test", "Bo Reyes")
        AppServer.store.following(ana.id) += bo.id
        val id = bo.post("messaging/conversations", mapOf("conversation_type" to "individual", "participant_ids" to listOf(ana.id)))["id"] as String
        bo.post("messaging/conversations/$id/messages", mapOf("content" to "call me", "message_type" to "text"))
        AppServer.signIn("ana.call@vync.test")
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val rings = CopyOnWriteArrayList<Any?>()
        val stop = AppServer.store.bus.listen { channel, payload -> if (channel == "user:${bo.id}") rings += (payload as Map<*, *>)["type"] }
        val calls = AppServer.store.area("calls") { CallsState() }.calls

        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(WAIT) { compose.onAllNodesWithContentDescription(TabItem.Messages.route).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription(TabItem.Messages.route).performClick()
            waitForText("Bo Reyes")
            compose.onNodeWithText("Bo Reyes").performClick()
            waitForText("call me")
            // The header's buttons, beside its title, in order: back, voice call, video call, search, info.
            compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("Bo Reyes")))[2].performClick()
            var started: Intent? = null
            compose.waitUntil(WAIT) { idleMainLooper(); started = shadowOf(app).nextStartedActivity; started?.component?.className == CallActivity::class.java.name }
            assertEquals(listOf("call_invited"), rings)
            assertEquals(calls.values.single().id, started!!.getStringExtra("call_id"))

            ActivityScenario.launch<CallActivity>(started!!).use { call ->
                waitForText("Mute")
                compose.onNodeWithText("Mute").performClick()
                compose.onNodeWithText("Unmute").assertExists()
                compose.onNodeWithText("Camera off").performClick()
                compose.onNodeWithText("Camera on").assertExists()
                val audio = app.getSystemService(AudioManager::class.java)!!
                // A video call starts on the loudspeaker: the first tap moves to the earpiece, the second back.
                compose.onNodeWithText("Earpiece").performClick()
                @Suppress("DEPRECATION") assertTrue(!audio.isSpeakerphoneOn)
                compose.onNodeWithText("Speaker").performClick()
                @Suppress("DEPRECATION") assertTrue(audio.isSpeakerphoneOn)

                compose.onNodeWithText("End").performClick()
                compose.waitUntil(WAIT) { idleMainLooper(); calls.values.single().status == "ended" }
                // The in-call screen closes.
                var closing = false
                compose.waitUntil(WAIT) { idleMainLooper(); call.onActivity { closing = it.isFinishing }; closing }
            }
        }
        stop()
        // The caller's room is connected (the stand-in's), so End ends the call; the callee hears it.
        assertEquals("ended", calls.values.single().status)
        assertEquals("call_invited", rings.first())
        assertTrue("call_ended" in rings)
    }

    companion object {
        private const val WAIT = 30_000L

        @JvmStatic @BeforeClass fun beforeTheApp() { AppServer.start() }
        @JvmStatic @AfterClass fun clearServer() { AppServer.stop() }
    }
}
