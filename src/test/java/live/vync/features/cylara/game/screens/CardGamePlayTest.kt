package live.vync.features.cylara.game.screens

import android.content.Context
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import io.github.centrifugal.centrifuge.PublicationEvent
import java.util.concurrent.CopyOnWriteArrayList
import live.social.features.cylara.api.CylaRaApi
import live.social.features.messaging.websocket.ChannelSubscriptionHandler
import live.social.features.messaging.websocket.VyncGalvatoClient
import live.vync.core.ComposeHostActivity
import live.vync.core.network.ServerAddress
import live.vync.core.session.UserSessionService
import live.vync.features.cylara.game.api.GameApi
import live.vync.features.cylara.gifters.RoomGiftersStore
import live.vync.features.cylara.level.RoomLevelStore
import live.vync.features.cylara.manager.CylaRaManager_Factory
import live.vync.features.cylara.models.AudioParticipantInfo
import live.vync.features.cylara.models.CylaRaRole
import live.vync.features.cylara.repository.CylaRaRepository
import live.vync.features.cylara.screens.CylaRaRoomLayer
import live.vync.features.cylara.watch.WatchApi
import live.vync.features.cylara.watch.WatchPickerViewModel
import live.vync.features.cylara.watch.WatchRepository
import live.vync.features.cylara.watch.WatchViewModel
import live.vync.features.explore.JsonApi
import live.vync.features.home.video.FeedSoundPreference
import live.vync.features.home.video.SingleYouTubePlayer
import live.vync.features.messaging.api.MessagingApi
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The room's card game from the lobby to the result: the host starts the match, the server's
 * events come in on the room's game channel, the table loads, a card is played, the turn passes,
 * and the winner is shown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CardGamePlayTest {
    private val models = ViewModelStore()

    @get:Rule(order = 0)
    val hostActivity = ComposeHostActivity()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    private val roomId = "0123456789abcdef0123456789abcdef"
    private val server = MockWebServer()
    private val requests = CopyOnWriteArrayList<String>()
    @Volatile private var lobbyPhase = 1
    @Volatile private var snapshot = ""
    private lateinit var client: VyncGalvatoClient

    private fun roster(phase: Int) =
        """{"hostId":"u1","phase":$phase,"seated":["u1","u2"],"pending":[],"minSeats":2,"maxSeats":4,"canStart":true}"""

    private fun state(seq: Int, turn: Int, myHand: String, discard: String, phase: Int = 0, winner: Int = -1) =
        """{"seq":$seq,"game":"cards","state":{"rules":{"handSize":7,"minSeats":2,"maxSeats":4,"unoPenalty":2},"phase":$phase,
           "seats":[{"userId":"u1","hand":[$myHand],"bot":false,"calledUno":false},
                    {"userId":"u2","hand":[{"id":255,"color":4,"value":0}],"bot":false,"calledUno":false}],
           "turn":$turn,"direction":1,"deck":[],"discard":[$discard],"activeColor":0,"seq":$seq,"turnIndex":1,
           "unoWindow":-1,"winner":$winner}}"""

    private val redTwo = """{"id":1,"color":0,"value":2}"""
    private val redFive = """{"id":5,"color":0,"value":5}"""
    private val blueSeven = """{"id":9,"color":3,"value":7}"""

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!.substringAfter("/api/v1/rooms/$roomId/game/")
                requests.add("${request.method} $path ${request.body.readUtf8()}")
                return when (path) {
                    "lobby" -> MockResponse().setBody(
                        """{"roster":${roster(lobbyPhase)},"seq":3,"you":{"isHost":true,"invited":false,"seated":true,"left":false,"seat":0}}""",
                    )
                    "snapshot" -> MockResponse().setBody(snapshot)
                    "start", "commands" -> MockResponse().setBody("""{"ok":true}""")
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        val context = ApplicationProvider.getApplicationContext<Context>()
        client = VyncGalvatoClient(JsonApi.create(MessagingApi::class.java), context, UserSessionService())
    }

    companion object {
        // The room layer (its level overlays) runs in the application, whose encrypted preferences start before each test.
        @JvmStatic @org.junit.BeforeClass fun beforeTheApp() = live.vync.features.messaging.FakeAndroidKeyStore.install()
    }

    @After
    fun tearDown() {
        models.clear()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    /** The server publishes [data] on the room's game channel, as Centrifuge hands it to the app. */
    private fun publish(data: String) {
        val publication = PublicationEvent().apply {
            PublicationEvent::class.java.getDeclaredMethod("setData", ByteArray::class.java)
                .apply { isAccessible = true }.invoke(this, data.toByteArray())
        }
        ChannelSubscriptionHandler("game:room_$roomId", client).onPublication(null, publication)
    }

    @Test
    fun theHostStartsTheMatchPlaysACardAndSeesTheWinner() {
        val bo = AudioParticipantInfo("s2", "u2", "Bo", avatarUrl = null, role = CylaRaRole.SPEAKER, isMicrophoneEnabled = true)
        compose.setContent {
            MaterialTheme {
                GameScreenContent(
                    Modifier, roomId, "u1", client, JsonApi.create(GameApi::class.java), listOf(bo),
                    isHost = true, isMicOn = false, canMuteSelf = false, onToggleMic = {}, onBackPressed = {},
                )
            }
        }

        // The lobby: both are seated, and the host starts the match.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Start game").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("cards_start").performClick()
        compose.waitUntil(10_000) { requests.any { it.startsWith("POST start") } }

        // The server deals and tells the room: the lobby is fetched again and the table loads.
        lobbyPhase = 3
        snapshot = state(10, turn = 0, myHand = "$redFive,$blueSeven", discard = redTwo)
        publish("""{"kind":"lobby","event":{"seq":4,"type":10,"roomId":"$roomId","roster":${roster(3)}}}""")
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("Red 5").fetchSemanticsNodes().isNotEmpty() }
        // The blue seven matches neither the red pile nor its value.
        compose.onNodeWithContentDescription("Blue 7").assertIsNotEnabled()

        // Playing the red five sends it against the table's sequence number.
        compose.onNodeWithContentDescription("Red 5").performClick()
        compose.waitUntil(10_000) { requests.any { it.startsWith("POST commands") } }
        assertTrue(requests.toString(), requests.contains("""POST commands {"type":0,"cardId":5,"lastSeq":10}"""))

        // The play comes back as an event; the table takes the new state and the turn passes on.
        snapshot = state(11, turn = 1, myHand = blueSeven, discard = "$redTwo,$redFive")
        publish("""{"kind":"game","event":{"seq":11,"turnIndex":1,"type":1,"seat":0,"card":$redFive}}""")
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("Red 5").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithContentDescription("Blue 7").assertIsNotEnabled()

        // The table's help opens the rules of the game.
        compose.onNodeWithContentDescription("Cards howto").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Rules").fetchSemanticsNodes().isNotEmpty() }

        // Bo plays out: the result names the winner.
        snapshot = state(12, turn = 1, myHand = blueSeven, discard = redTwo, phase = 2, winner = 1)
        publish("""{"kind":"game","event":{"seq":12,"turnIndex":1,"type":1,"seat":1,"winner":1}}""")
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Other: Bo").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aRunningCardGameShowsItsPillInTheRoom() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val manager = CylaRaManager_Factory.newInstance(
            context, client, RoomGiftersStore(), { error("no ludo here") }, { error("no camera here") }, RoomLevelStore(),
        )
        manager.updateState { it.copy(isVisible = true, isExpanded = true, roomId = roomId, roomTopic = "Cards night") }
        lobbyPhase = 3
        snapshot = state(10, turn = 0, myHand = redFive, discard = redTwo)
        val repository = CylaRaRepository(JsonApi.create(CylaRaApi::class.java))
        val gameApi = JsonApi.create(GameApi::class.java)
        val watchRepository = WatchRepository(JsonApi.create(WatchApi::class.java))
        val watch = WatchViewModel(watchRepository).also { models.put("watch", it) }
        val picker = WatchPickerViewModel(watchRepository).also { models.put("picker", it) }
        val player = SingleYouTubePlayer(context, FeedSoundPreference())
        compose.setContent { CylaRaRoomLayer(manager, repository, false, watch, picker, player, gameApi = gameApi) }

        // The room's lobby says a match runs, and its snapshot names the game.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("In progress: Cards table").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("You're playing").assertExists()
    }
}
