package live.vync.features.cylara.game.ludo

import android.content.Context
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import game.store.GamePlaying
import game.store.GameReady
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import live.social.features.messaging.websocket.VyncGalvatoClient
import live.vync.core.ComposeHostActivity
import live.vync.core.network.ServerAddress
import live.vync.core.session.UserSessionService
import live.vync.core.waitUntil
import live.vync.features.cylara.game.ludo.api.LudoApi
import live.vync.features.cylara.game.ludo.api.LudoCommand
import live.vync.features.cylara.game.ludo.realtime.LudoRealtime
import live.vync.features.cylara.game.ludo.realtime.LudoRealtimeCollector
import live.vync.features.cylara.game.ludo.ui.LudoLobbyScreen
import live.vync.features.cylara.models.AudioParticipantInfo
import live.vync.features.cylara.models.CylaRaRole
import live.vync.features.explore.JsonApi
import live.vync.features.messaging.api.MessagingApi
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Play Ludo in a room: the open lobby comes from the server, the host starts it with a bot, and the match's board follows. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class LudoLobbyTest {
    @get:Rule(order = 0)
    val hostActivity = ComposeHostActivity()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    private val server = MockWebServer()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private lateinit var realtime: LudoRealtime

    private val guest = AudioParticipantInfo("s2", "u2", "Bo", avatarUrl = null, role = CylaRaRole.SPEAKER, isMicrophoneEnabled = true)

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when ("${request.method} ${request.path}") {
                "GET /api/v1/rooms/r1/game/lobby" -> MockResponse().setBody(
                    """{"seq":3,"roster":{"hostId":"u1","phase":1,"seated":["u1","u2"],"pending":[],"minSeats":2,"maxSeats":4,"canStart":true},
                       "you":{"isHost":true,"invited":false,"seated":true,"left":false,"seat":0}}"""
                )
                "GET /api/v1/rooms/r1/game/snapshot" -> MockResponse().setBody(
                    """{"seq":5,"game":"ludo","state":{"rules":{"mode":0},"phase":0,"turn":0,"pendingRoll":0,"consecutiveSixes":0,
                       "seq":5,"turnIndex":0,"winner":-1,"seats":[{"userId":"u1","tokens":[-1,-1,-1,-1],"bot":false},
                       {"userId":"u2","tokens":[-1,-1,-1,-1],"bot":false},{"userId":"bot:1","tokens":[-1,-1,-1,-1],"bot":true}]}}"""
                )
                else -> MockResponse().setBody("""{"ok":true}""")
            }
        }
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        val context = ApplicationProvider.getApplicationContext<Context>()
        val galvato = VyncGalvatoClient(JsonApi.create(MessagingApi::class.java), context, UserSessionService())
        realtime = LudoRealtime("r1", "u1", galvato, JsonApi.create(LudoApi::class.java), scope)
    }

    @After
    fun tearDown() {
        realtime.tearDown()
        scope.cancel()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    private fun nextRequest(path: String): RecordedRequest {
        while (true) {
            val request = server.takeRequest(10, TimeUnit.SECONDS) ?: error("no call to $path")
            if (request.path == path) return request
        }
    }

    @Test
    fun theHostStartsTheLobbyWithABotAndTheBoardOfTheMatchLoads() {
        realtime.start()
        waitUntil { realtime.state.stateHolder.value == GameReady && realtime.state.rosterHolder.value != null }
        assertEquals(0, realtime.state.seatHolder.value)

        compose.setContent {
            val status by realtime.state.stateFlow.collectAsState()
            val roster by realtime.state.rosterHolder.collectAsState()
            roster?.let { LudoLobbyScreen(it, status, "u1", true, listOf(guest), JsonApi.create(LudoApi::class.java), "r1", scope, true, true, {}, null) }
        }
        compose.onNodeWithText("Bo").assertExists()
        compose.onNodeWithText("+").performClick()
        compose.onNodeWithTag("ludo_start").performClick()
        assertEquals("""{"seed":0,"bots":1}""", nextRequest("/api/v1/rooms/r1/game/start").body.readUtf8())

        // The server tells the room's game channel that the match started; the board is fetched.
        runBlocking {
            LudoRealtimeCollector(realtime, 3).emit(
                "game:room_r1" to """{"kind":"lobby","event":{"seq":4,"type":10,"roomId":"r1",
                    "roster":{"hostId":"u1","phase":3,"seated":["u1","u2"],"pending":[],"minSeats":2,"maxSeats":4,"canStart":false}}}"""
            )
        }
        assertEquals(GamePlaying, realtime.state.stateHolder.value)
        waitUntil { realtime.state.snapshotHolder.value != null }
        assertEquals(3, realtime.state.snapshotHolder.value!!.seats.size)

        // On the local seat's turn the die is rolled against the last event seen.
        scope.launch { realtime.submitCommand(LudoCommand.RollDice) }
        assertEquals("""{"type":0,"seat":0,"token":0,"lastSeq":5}""", nextRequest("/api/v1/rooms/r1/game/commands").body.readUtf8())
    }
}
