package live.vync.features.cylara.screens

import android.content.Context
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import live.social.features.cylara.api.CylaRaApi
import live.social.features.messaging.websocket.VyncGalvatoClient
import live.vync.core.ComposeHostActivity
import live.vync.core.network.ServerAddress
import live.vync.core.session.UserSessionService
import live.vync.features.cylara.gifters.RoomGiftersStore
import live.vync.features.cylara.level.RoomLevelStore
import live.vync.features.cylara.manager.CylaRaManager
import live.vync.features.cylara.manager.CylaRaManager_Factory
import live.vync.features.cylara.models.AudioParticipantInfo
import live.vync.features.cylara.models.CylaRaRole
import live.vync.features.cylara.repository.CylaRaRepository
import live.vync.features.explore.JsonApi
import live.vync.features.messaging.api.MessagingApi
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The joined room over the tabs: the open room, its mini pill, picture-in-picture, and a raised hand. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class CylaRaRoomLayerTest {
    @get:Rule(order = 0)
    val hostActivity = ComposeHostActivity()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    private val server = MockWebServer()
    private lateinit var repository: CylaRaRepository
    private lateinit var manager: CylaRaManager

    private val host = AudioParticipantInfo("s1", "u1", "Ada", avatarUrl = null, role = CylaRaRole.HOST, isMicrophoneEnabled = true, isSpeaking = true)
    private val me = AudioParticipantInfo("s2", "u2", "Bo", avatarUrl = null, role = CylaRaRole.AUDIENCE, isMicrophoneEnabled = false)

    @Before
    fun setUp() {
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        repository = CylaRaRepository(JsonApi.create(CylaRaApi::class.java))
        val context = ApplicationProvider.getApplicationContext<Context>()
        val galvato = VyncGalvatoClient(JsonApi.create(MessagingApi::class.java), context, UserSessionService())
        manager = CylaRaManager_Factory.newInstance(
            context, galvato, RoomGiftersStore(), { error("no games here") }, { error("no camera here") }, RoomLevelStore()
        )
        manager.updateState {
            it.copy(
                isVisible = true, isExpanded = true, roomId = "r1", roomTopic = "Night talk", currentParticipantId = "p2",
                participants = listOf(host, me), participantCount = 2,
            )
        }
    }

    @After
    fun tearDown() {
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    @Test
    fun aMinimizedRoomBecomesThePillWhichReopensItOrLeaves() {
        val inPip = androidx.compose.runtime.mutableStateOf(false)
        compose.setContent { CylaRaRoomLayer(manager, repository, inPip.value) }

        compose.onNodeWithText("Night talk").assertExists()
        compose.onNodeWithText("Minimize").performClick()
        compose.onNodeWithTag("room_sheet").assertDoesNotExist()
        compose.onNodeWithContentDescription("Night talk", substring = true).performClick()
        compose.onNodeWithTag("room_sheet").assertExists()

        // Leaving the app shows the room's speaker in picture-in-picture.
        inPip.value = true
        compose.onNodeWithTag("discussion-pip-voice").assertExists()
        compose.onNodeWithText("Ada").assertExists()
        inPip.value = false

        server.enqueue(MockResponse().setResponseCode(204))
        compose.onNodeWithText("Leave").performClick()
        compose.waitUntil(5_000) { manager.state.value.roomId == null }
        compose.onNodeWithTag("room_sheet").assertDoesNotExist()
        val leave = server.takeRequest()
        assertEquals("DELETE /api/v1/liverooms/participants/p2/", "${leave.method} ${leave.path}")
    }

    @Test
    fun aListenerRaisesAHandAndWaitsForTheHost() {
        compose.setContent { CylaRaRoomLayer(manager, repository, false) }
        server.enqueue(MockResponse().setBody("""{"id":"h1","room":"r1","room_id":"r1","status":"PENDING","raised_at":"2026-12-15T10:00:00Z"}"""))

        compose.onNodeWithText("Raise hand").performClick()

        compose.onNodeWithText("Hand raised").assertExists()
        val raise = server.takeRequest()
        assertEquals("POST /api/v1/liverooms/hand-raises/", "${raise.method} ${raise.path}")
        assertEquals(true, raise.body.readUtf8().contains("r1"))
    }
}
