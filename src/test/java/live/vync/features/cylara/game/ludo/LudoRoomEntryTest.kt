package live.vync.features.cylara.game.ludo

import android.app.Application
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import app.di.SingletonEntryPoint
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.EntryPointAccessors
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import live.vync.core.ComposeHostActivity
import live.vync.core.network.NetworkSuccess
import live.vync.core.network.ServerAddress
import live.vync.features.cylara.models.AudioParticipantInfo
import live.vync.features.cylara.models.CylaRaRole
import live.vync.features.cylara.screens.CylaRaRoomLayer
import live.vync.features.cylara.watch.WatchApi
import live.vync.features.cylara.watch.WatchPickerViewModel
import live.vync.features.cylara.watch.WatchRepository
import live.vync.features.cylara.watch.WatchViewModel
import live.vync.features.explore.JsonApi
import live.vync.features.messaging.FakeAndroidKeyStore
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The open room's Ludo entry, with Ludo switched on: the table opens on the room's lobby or on the match it plays. */
@RunWith(RobolectricTestRunner::class)
class LudoRoomEntryTest {
    private val models = ViewModelStore()

    @After fun clearModels() = models.clear()

    @get:Rule(order = 0)
    val hostActivity = ComposeHostActivity()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    /** The signed-in host in room r1 with a guest, Ludo switched on, and the room open over the tabs. */
    private fun openTheRoom() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val entry = EntryPointAccessors.fromApplication(app, SingletonEntryPoint::class.java)
        // The signed-in user's profile, as the app caches it.
        runBlocking { entry.profileRepository().getCurrentUserProfile().first { it is NetworkSuccess } }
        // Ludo switched on in the remote config (after the service set its own defaults).
        val remoteConfig = entry.remoteConfigService()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("vync_ludo_enabled" to true))
        remoteConfig.syncFlagsFromCache()
        val manager = entry.cylaRaManager()
        manager.updateState {
            it.copy(
                isVisible = true, isExpanded = true, roomId = "r1", roomTopic = "Game night", currentUserRole = CylaRaRole.HOST,
                participants = listOf(
                    AudioParticipantInfo("s1", "u1", "Ada", avatarUrl = null, role = CylaRaRole.HOST, isMicrophoneEnabled = true),
                    AudioParticipantInfo("s2", "u2", "Bo", avatarUrl = null, role = CylaRaRole.SPEAKER, isMicrophoneEnabled = false),
                ),
            )
        }
        val watchRepository = WatchRepository(JsonApi.create(WatchApi::class.java))
        val watch = WatchViewModel(watchRepository).also { models.put("watch", it) }
        val picker = WatchPickerViewModel(watchRepository).also { models.put("picker", it) }
        compose.setContent {
            CylaRaRoomLayer(
                manager, entry.cylaRaRepository(), false, watch, picker, entry.singleYouTubePlayer(),
                ludoEnabled = remoteConfig.vyncLudoFlow.collectAsState().value,
            )
        }
    }

    @Test
    fun theHostOpensLudoFromTheRoomAndCreatesALobbyInvitingAGuest() {
        lobbyPhase = 0
        openTheRoom()

        compose.onNodeWithText("Play Ludo").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithTag("ludo_create_lobby").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Bo").performClick()
        compose.onNodeWithTag("ludo_create_lobby").performClick()
        compose.waitUntil(10_000) { requests.any { it.method == "POST" && it.path == "/api/v1/rooms/r1/game/lobby" } }
        val create = requests.first { it.method == "POST" && it.path == "/api/v1/rooms/r1/game/lobby" }
        assertEquals("""{"invitees":["u2"],"mode":"classic","game_type":"ludo"}""", create.body.readUtf8())

        // Closing the table goes back to the room.
        compose.onNodeWithText("Close").performClick()
        compose.onNodeWithTag("room_sheet").assertExists()
    }

    @Test
    fun inAMatchTheBoardShowsWhoseTurnItIsAndTheLocalPlayerRolls() {
        lobbyPhase = 3
        openTheRoom()

        compose.onNodeWithText("Play Ludo").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Your turn: roll the die").fetchSemanticsNodes().isNotEmpty() }
        // The local seat's card speaks as one; its die sits at the card's leading edge, inside 8dp of padding.
        compose.onNodeWithContentDescription("Ada, You", substring = true).performTouchInput { click(Offset(33.dp.toPx(), 33.dp.toPx())) }
        compose.waitUntil(10_000) { requests.any { it.path == "/api/v1/rooms/r1/game/commands" } }
        val roll = requests.first { it.path == "/api/v1/rooms/r1/game/commands" }
        assertEquals("""{"type":0,"seat":0,"token":0,"lastSeq":5}""", roll.body.readUtf8())
    }

    companion object {
        private val server = MockWebServer()
        private val requests = CopyOnWriteArrayList<RecordedRequest>()
        @Volatile private var lobbyPhase = 0

        // The application starts before each test with its clients pointed at this server.
        @JvmStatic @BeforeClass fun beforeTheApp() {
            FakeAndroidKeyStore.install()
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    requests += request
                    return when ("${request.method} ${request.path}") {
                        "GET /api/v1/auth/users/me/" -> MockResponse().setBody("""{"id":"u1","username":"ada"}""")
                        // No lobby yet (phase 0), or a match running with the host on seat 0 (phase 3).
                        "GET /api/v1/rooms/r1/game/lobby" -> MockResponse().setBody(
                            if (lobbyPhase == 0) """{"seq":0,"roster":{"hostId":"u1","phase":0,"seated":[],"pending":[],"minSeats":2,"maxSeats":4,"canStart":false},
                               "you":{"isHost":true,"invited":false,"seated":false,"left":false,"seat":-1}}"""
                            else """{"seq":4,"roster":{"hostId":"u1","phase":3,"seated":["u1","u2"],"pending":[],"minSeats":2,"maxSeats":4,"canStart":false},
                               "you":{"isHost":true,"invited":false,"seated":true,"left":false,"seat":0}}"""
                        )
                        "GET /api/v1/rooms/r1/game/snapshot" -> MockResponse().setBody(
                            """{"seq":5,"game":"ludo","state":{"rules":{"mode":0},"phase":0,"turn":0,"pendingRoll":0,"consecutiveSixes":0,
                               "seq":5,"turnIndex":0,"winner":-1,"seats":[{"userId":"u1","tokens":[-1,-1,-1,-1],"bot":false},
                               {"userId":"u2","tokens":[-1,-1,-1,-1],"bot":false}]}}"""
                        )
                        "POST /api/v1/rooms/r1/game/commands" -> MockResponse().setBody("""{"ok":true}""")
                        "POST /api/v1/rooms/r1/game/lobby" -> MockResponse().setBody("""{"ok":true}""")
                        else -> MockResponse().setResponseCode(404)
                    }
                }
            }
            server.start()
            System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        }

        @JvmStatic @AfterClass fun afterTheApp() {
            System.clearProperty(ServerAddress.PROPERTY)
            server.shutdown()
        }
    }
}
