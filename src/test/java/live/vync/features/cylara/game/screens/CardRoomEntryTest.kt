package live.vync.features.cylara.game.screens

import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import app.di.SingletonEntryPoint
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

/** The open room's card game entry in the real application: the host opens a table inviting a guest. */
@RunWith(RobolectricTestRunner::class)
class CardRoomEntryTest {
    private val models = ViewModelStore()

    @After fun clearModels() = models.clear()

    @get:Rule(order = 0)
    val hostActivity = ComposeHostActivity()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    @Test
    fun theHostStartsACardGameFromTheRoomAndOpensATableInvitingAGuest() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val entry = EntryPointAccessors.fromApplication(app, SingletonEntryPoint::class.java)
        // The signed-in user's profile, as the app caches it.
        runBlocking { entry.profileRepository().getCurrentUserProfile().first { it is NetworkSuccess } }
        val manager = entry.cylaRaManager()
        manager.updateState {
            it.copy(
                isVisible = true, isExpanded = true, roomId = ROOM, roomTopic = "Cards night", currentUserRole = CylaRaRole.HOST,
                participants = listOf(
                    AudioParticipantInfo("s1", "u1", "Ada", avatarUrl = null, role = CylaRaRole.HOST, isMicrophoneEnabled = true),
                    AudioParticipantInfo("s2", "u2", "Bo", avatarUrl = null, role = CylaRaRole.SPEAKER, isMicrophoneEnabled = false),
                ),
            )
        }
        val watchRepository = WatchRepository(JsonApi.create(WatchApi::class.java))
        val watch = WatchViewModel(watchRepository).also { models.put("watch", it) }
        val picker = WatchPickerViewModel(watchRepository).also { models.put("picker", it) }
        compose.setContent { CylaRaRoomLayer(manager, entry.cylaRaRepository(), false, watch, picker, entry.singleYouTubePlayer()) }

        compose.onNodeWithText("Start a game").performClick()
        // No table yet: the room's host opens one and picks whom to invite.
        compose.waitUntil(10_000) { compose.onAllNodesWithTag("cards_create_lobby").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("cards_create_lobby").performClick()
        compose.onNodeWithText("Bo").performClick()
        // The sheet's own button, below the lobby's.
        compose.onAllNodesWithText("Create lobby").onLast().performClick()
        compose.waitUntil(10_000) { requests.any { it.method == "POST" && it.path == "/api/v1/rooms/$ROOM/game/lobby" } }
        val create = requests.first { it.method == "POST" && it.path == "/api/v1/rooms/$ROOM/game/lobby" }
        assertEquals("""{"invitees":["u2"]}""", create.body.readUtf8())

        // Closing the table goes back to the room.
        compose.onNodeWithText("Close").performClick()
        compose.onNodeWithTag("room_sheet").assertExists()
    }

    companion object {
        private const val ROOM = "0123456789abcdef0123456789abcdef"
        private val server = MockWebServer()
        private val requests = CopyOnWriteArrayList<RecordedRequest>()

        // The application starts before each test with its clients pointed at this server.
        @JvmStatic @BeforeClass fun beforeTheApp() {
            FakeAndroidKeyStore.install()
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    requests += request
                    return when ("${request.method} ${request.path}") {
                        "GET /api/v1/auth/users/me/" -> MockResponse().setBody("""{"id":"u1","username":"ada"}""")
                        // The room has no table yet.
                        "GET /api/v1/rooms/$ROOM/game/lobby" -> MockResponse().setBody(
                            """{"seq":0,"roster":{"hostId":"u1","phase":0,"seated":[],"pending":[],"minSeats":2,"maxSeats":4,"canStart":false},
                               "you":{"isHost":true,"invited":false,"seated":false,"left":false,"seat":-1}}""",
                        )
                        "POST /api/v1/rooms/$ROOM/game/lobby" -> MockResponse().setBody("""{"ok":true}""")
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
