/*
 * Drives the viewer's LivestreamScreen under Robolectric against the app's mock server. Its
 * dispatcher is wrapped so that four paths (room token, media URL, recent chat and chat post) get
 * fixed answers, and every other request goes to the dispatcher that was there before.
 * connectedScreen builds an in-memory database and the view model, sets the screen, and pumps the
 * main looper until the model reads CONNECTED. Both tests start from that state. tearDown cancels
 * the shared scope, closes the database if one was built, clears the server address and shuts the
 * server down.
 */
package live.vync.features.livestream.components.organisms

import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import live.vync.core.ComposeHostActivity
import live.vync.core.database.VyncDatabase
import live.vync.core.network.ServerAddress
import live.vync.features.livestream.gift.GiftEntryPoint
import live.vync.features.livestream.models.LivestreamConnectionState
import live.vync.features.livestream.viewmodel.ConnectionStateUpdate
import live.vync.features.livestream.viewmodel.LivestreamViewModel
import live.vync.features.messaging.FakeAndroidKeyStore
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A viewer's livestream screen connects the room, joins its chat once connected, and follows the room's disconnect. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = GiftTestApp::class)
class LivestreamRoomTest {
    /**
     * Order 0 makes the host activity rule the outer one, so it is applied before the compose rule
     * and released after it.
     */
    @get:Rule(order = 0)
    val hostActivity = ComposeHostActivity()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    private val app = ApplicationProvider.getApplicationContext<GiftTestApp>()
    /**
     * With a SupervisorJob, a child coroutine that fails does not cancel its siblings; the scope
     * ends only in tearDown.
     */
    private val scope = CoroutineScope(SupervisorJob())
    private lateinit var db: VyncDatabase

    @After
    fun tearDown() {
        scope.cancel()
        // db is set only inside connectedScreen, so a test that failed before that point would
        // otherwise throw here on an uninitialized lateinit.
        if (::db.isInitialized) db.close()
        System.clearProperty(ServerAddress.PROPERTY)
        app.server.shutdown()
    }

    /** The screen on the gift server, which here also hands out the room's token and takes its chat. */
    private fun connectedScreen(): LivestreamViewModel {
        FakeAndroidKeyStore.install()
        // The app's server starts with its entry points.
        (app.generatedComponent() as GiftEntryPoint).giftCatalog()
        // The dispatcher in place is kept so that requests outside the room's paths still get the
        // answers the app's server set up.
        val roomServer = app.server.dispatcher
        app.server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path.orEmpty()
                return when {
                    path.endsWith("/participants/p-3/connection_token/") -> MockResponse().setBody("""{"token":"tok-1"}""")
                    path.endsWith("/rooms/room-9/livekit_info/") -> MockResponse().setBody("""{"url":"wss://media.test"}""")
                    // The check uses contains rather than endsWith because the recent-chat
                    // request's path may carry a query string after it.
                    path.contains("/liverooms/chat/recent/") -> MockResponse().setBody("""{"messages":[]}""")
                    path.endsWith("/liverooms/chat/") -> MockResponse().setBody("""{"id":"m-1"}""")
                    else -> roomServer.dispatch(request)
                }
            }
        }
        // Main-thread queries are allowed because Robolectric runs the screen, and whatever it
        // triggers, on the main looper.
        db = Room.inMemoryDatabaseBuilder(app, VyncDatabase::class.java).allowMainThreadQueries().build()
        val model = livestreamViewModel(db, scope)
        compose.setContent { LivestreamScreen(roomId = "room-9", onBack = {}, viewModel = model) }
        compose.waitUntil(10_000) {
            // Robolectric's main looper does not run on its own. Idling it for 50 ms of virtual
            // time on each poll runs posted and delayed work, without which the state would never
            // change; waitUntil fails after 10 s.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            model.connectionState.value == ConnectionStateUpdate(LivestreamConnectionState.CONNECTED)
        }
        return model
    }

    @Test
    fun theChatIsJoinedOnceTheRoomConnectsAndAMessageGoesOut() {
        val model = connectedScreen()
        // The test waits for the model to hold the room's id before typing, so the message is sent
        // for room-9.
        compose.waitUntil(10_000) { model.roomId == "room-9" }

        // Only one node may accept text input here, since onNode fails when several match.
        compose.onNode(hasSetTextAction()).performTextInput("hello room")
        compose.onNodeWithText("Send message").performClick()
        while (true) {
            // The server records every request, including token and chat-history calls, so
            // requests are taken until the chat post turns up; a 10 s wait with none fails the
            // test.
            val request = app.server.takeRequest(10, TimeUnit.SECONDS) ?: error("no chat message was sent")
            if (request.path.orEmpty().endsWith("/liverooms/chat/")) {
                val body = request.body.readUtf8()
                // The body is also the assertion's message, so a failure shows what was actually
                // sent.
                assertTrue(body, body.contains("hello room") && body.contains("room-9"))
                break
            }
        }
    }

    @Test
    fun aDisconnectOfTheRoomDisconnectsTheScreensModel() {
        val model = connectedScreen()
        // The screen's model reads connected just before the room goes on to the mini-player.
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // The room object exists only once the model has handed it to the mini-player manager;
            // the test needs it to disconnect the room directly.
            model.miniPlayerManager.uiState.value.room != null
        }
        val room = model.miniPlayerManager.uiState.value.room ?: error("the room was not handed to the mini-player")

        // The screen hears the room's events once it has recomposed with the room.
        compose.waitForIdle()
        // This runs whatever the recomposition posted to the main looper, so the screen's room
        // listener is in place before the disconnect.
        shadowOf(Looper.getMainLooper()).idle()
        room.disconnect()
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // The test passes once the room's disconnect has reached the model's connection state.
            model.connectionState.value == ConnectionStateUpdate(LivestreamConnectionState.DISCONNECTED)
        }
    }
}
