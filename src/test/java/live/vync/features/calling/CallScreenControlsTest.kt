package live.vync.features.calling

import android.Manifest
import android.app.Application
import android.media.AudioManager
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.TimeUnit
import live.vync.core.ComposeHostActivity
import live.vync.core.network.ServerAddress
import live.vync.features.calling.screens.CallScreen
import live.vync.features.calling.service.CallService
import live.vync.features.messaging.FakeAndroidKeyStore
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The call screen as CallActivity shows it to a callee, on the app's own calling client (VyncApplication's
 * component, pointed at a server on this machine): the room token is fetched on open and the call's room connects
 * (LiveKit's stand-in; the in-call service starts once it has); mute, camera and speaker switch; End ends the call
 * on the server and closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
class CallScreenControlsTest {
    @get:Rule(order = 0) val host = ComposeHostActivity()
    @get:Rule(order = 1) val compose = createComposeRule()

    @Test
    fun theCalleesControlsSwitchAndEndHangsUpOnTheServer() {
        val media = server.url("/rtc").toString().replaceFirst("http", "ws")
        server.enqueue(MockResponse().setBody("""{"call_id":"c7","room_token":"tok-c7","room_name":"call-c7","server_url":"$media"}"""))
        server.enqueue(MockResponse())
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        var closed = false
        compose.setContent {
            CallScreen(
                callId = "c7", token = "", livekitUrl = "", isVideo = true, isIncoming = true,
                callerName = "Ann", callerAvatar = "", isGroupCall = false, conversationName = "",
                conversationIconUrl = "", isCallInitiator = false,
                onCancelNotification = {}, onMinimize = { closed = true }, onEnterPipMode = {},
            )
        }
        assertEquals("/api/v1/calls/join", server.takeRequest(5, TimeUnit.SECONDS)?.path)
        compose.waitUntil(5_000) { CallService.isRunning }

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
        compose.waitUntil(5_000) { closed }
        assertEquals("/api/v1/calls/c7/end", server.takeRequest(5, TimeUnit.SECONDS)?.path)
    }

    companion object {
        private val server = MockWebServer()

        // The application starts before each test: its stored session needs the key store, and its
        // clients are pointed at this machine.
        @JvmStatic @BeforeClass fun beforeTheApp() {
            FakeAndroidKeyStore.install()
            server.start()
            System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        }

        @JvmStatic @AfterClass fun afterTheApp() {
            System.clearProperty(ServerAddress.PROPERTY)
            server.shutdown()
        }
    }
}
