/*
 * Runs VoiceCallViewModel over a real LiveVoiceSessionImpl and OkHttp client against a
 * MockWebServer, and checks what reaches that server. setUp starts the server and points
 * ServerAddress.PROPERTY at it before the storage is built. tearDown clears the property and stops
 * the server. The first test saves an access token and expects exactly one authenticated socket
 * request for the conversation. The second saves none and expects an error state and no request.
 */
package live.vync.features.chat.voice

import live.vync.core.waitUntil
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.TimeUnit
import live.vync.core.network.ServerAddress
import live.vync.core.storage.StorageManager
import live.vync.core.voice.ErrorState
import live.vync.core.voice.LiveVoiceSessionImpl
import live.vync.features.messaging.FakeAndroidKeyStore
import okhttp3.OkHttpClient
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Starting the AI voice call from its screen: the session's socket on a server on localhost. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, sdk = [35])
class VoiceCallStartTest {
    private val server = MockWebServer()
    private lateinit var storage: StorageManager

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        server.start()
        // The property holds the mock server's root URL, so the session's socket request goes
        // there instead of to a real host.
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        storage = StorageManager(ApplicationProvider.getApplicationContext<Context>())
    }

    @After
    fun tearDown() {
        // Cleared so that no later test in the same JVM still sees this server's address.
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    @Test
    fun startingTheCallOpensTheVoiceSocketOfTheConversationOnce() {
        // The session sends this token in the Authorization header: "tok" arrives as "Bearer tok",
        // as asserted below.
        storage.saveEncryptedString("access_token", "tok")
        server.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            // The server answers the app's closing handshake, so the socket ends on both sides.
            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(code, null)
            }
        }))
        val viewModel = VoiceCallViewModel(LiveVoiceSessionImpl(OkHttpClient(), storage))

        viewModel.startCall("c1")
        // Started twice for the same conversation, the call must still open one socket;
        // requestCount checks that below.
        viewModel.startCall("c1")

        // takeRequest returns null after 5 seconds without a request, so the !! fails the test
        // instead of letting it hang.
        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertTrue(request.path!!, request.path!!.endsWith("llm/voice?conversation_id=c1"))
        assertEquals("Bearer tok", request.getHeader("Authorization"))
        viewModel.endCall("user")
        // Gives a second connection attempt, had one been made, time to reach the server before
        // the count is read.
        Thread.sleep(300)
        assertEquals(1, server.requestCount)
    }

    @Test
    fun withoutASignedInUserTheCallEndsInAnErrorWithoutConnecting() {
        val viewModel = VoiceCallViewModel(LiveVoiceSessionImpl(OkHttpClient(), storage))

        // No access token was saved in this test, and the conversation id is null.
        viewModel.startCall(null)

        // The state changes asynchronously, so it is polled before the exact value is compared.
        waitUntil { viewModel.callStateFlow.value is ErrorState }
        assertEquals(ErrorState("Not signed in"), viewModel.callStateFlow.value)
        assertEquals(0, server.requestCount)
    }
}
