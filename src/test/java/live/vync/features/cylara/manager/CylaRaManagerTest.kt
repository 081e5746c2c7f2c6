package live.vync.features.cylara.manager

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import io.livekit.android.room.Room
import java.util.Base64
import kotlinx.coroutines.runBlocking
import live.social.features.cylara.api.CylaRaApi
import live.social.features.messaging.websocket.VyncGalvatoClient
import live.vync.core.TestAccounts
import live.vync.core.waitUntil
import live.vync.core.database.VyncDatabase
import live.vync.core.network.ServerAddress
import live.vync.core.session.UserSessionService
import live.vync.features.cylara.gifters.RoomGiftersStore
import live.vync.features.cylara.level.RoomLevelStore
import live.vync.features.cylara.models.AudioParticipantInfo
import live.vync.features.cylara.models.CylaRaRole
import live.vync.features.cylara.realtime.SpeakerInvited
import live.vync.features.cylara.repository.CylaRaRepository
import live.vync.features.explore.JsonApi
import live.vync.features.messaging.FakeAndroidKeyStore
import live.vync.features.messaging.api.MessagingApi
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Joining and leaving a live room through the manager, against a server on localhost. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class CylaRaManagerTest {
    private val server = MockWebServer()
    private lateinit var repository: CylaRaRepository
    private lateinit var manager: CylaRaManager

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        repository = CylaRaRepository(JsonApi.create(CylaRaApi::class.java))
        val context = ApplicationProvider.getApplicationContext<Context>()
        val galvato = VyncGalvatoClient(JsonApi.create(MessagingApi::class.java), context, UserSessionService())
        manager = CylaRaManager_Factory.newInstance(
            context, galvato, RoomGiftersStore(), { error("no games here") }, { error("no camera here") }, RoomLevelStore()
        )
    }

    @After
    fun tearDown() {
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    /** A LiveKit access token (a JWT) naming the user; the room reads who joins from it. */
    private fun accessToken(identity: String, name: String): String =
        listOf("""{"alg":"HS256"}""", """{"sub":"$identity","name":"$name","video":{"room":"r1","roomJoin":true,"canPublish":true}}""", "signature")
            .joinToString(".") { Base64.getUrlEncoder().withoutPadding().encodeToString(it.toByteArray()) }

    @Test
    fun joiningConnectsTheRoomTheMicrophoneTogglesAndLeavingDisconnects() = runBlocking {
        val db = androidx.room.Room.inMemoryDatabaseBuilder(manager.context, VyncDatabase::class.java).allowMainThreadQueries().build()
        val media = server.url("/rtc").toString().replaceFirst("http", "ws")
        val token = accessToken("u-me", "Me")
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when ("${request.method} ${request.path}") {
                "POST /api/v1/liverooms/participants/" -> MockResponse().setBody("""{"id":"p9","assigned_role":"SPEAKER"}""")
                "GET /api/v1/liverooms/participants/p9/connection_token/" -> MockResponse().setBody("""{"token":"$token"}""")
                "GET /api/v1/liverooms/rooms/r1/livekit_info/" -> MockResponse().setBody("""{"room_name":"r1","url":"$media"}""")
                "DELETE /api/v1/liverooms/participants/p9/" -> MockResponse()
                else -> MockResponse().setResponseCode(404)
            }
        }

        val result = manager.connectToRoom(manager.context, "r1", false, TestAccounts(db).profiles(), repository)

        result.getOrThrow()
        val room = manager.state.value.room!!
        assertEquals(Room.State.CONNECTED, room.state)
        assertEquals("r1", manager.state.value.roomId)
        // The stage holds the user alone until the room's roster names others.
        assertEquals(listOf("u-me" to "Me"), manager.state.value.participants.map { it.identity to it.name })

        manager.toggleMicrophone()
        waitUntil { room.localParticipant.isMicrophoneEnabled }
        assertTrue(manager.state.value.isMicrophoneEnabled)
        manager.toggleMicrophone()
        waitUntil { !room.localParticipant.isMicrophoneEnabled }
        assertFalse(manager.state.value.isMicrophoneEnabled)

        assertTrue(manager.leaveRoom("p9", repository))
        assertEquals(Room.State.DISCONNECTED, room.state)
        assertNull(manager.state.value.roomId)
        db.close()
    }

    @Test
    fun leavingForgetsTheRoomOnlyWhenTheServerAgrees() = runBlocking {
        manager.updateState { it.copy(isVisible = true, roomId = "r1", currentParticipantId = "p1") }
        server.enqueue(MockResponse().setResponseCode(500).setBody("{}"))

        assertFalse(manager.leaveRoom("p1", repository))
        assertEquals("r1", manager.state.value.roomId)

        server.enqueue(MockResponse().setResponseCode(200))
        assertTrue(manager.leaveRoom("p1", repository))
        assertNull(manager.state.value.roomId)
        assertFalse(manager.state.value.isVisible)
        server.takeRequest()
        val leave = server.takeRequest()
        assertEquals("DELETE", leave.method)
        assertEquals("/api/v1/liverooms/participants/p1/", leave.path)
    }

    @Test
    fun theHostMakesASpeakerCohostTakesItBackAndHearsWhyARefusal() {
        val speaker = AudioParticipantInfo("s2", "u2", "Bo", avatarUrl = null, role = CylaRaRole.SPEAKER, isMicrophoneEnabled = true, participantId = "p2")
        manager.updateState { it.copy(roomId = "r1", currentUserRole = CylaRaRole.HOST, participants = listOf(speaker)) }
        manager.selectParticipant(speaker)
        fun role() = manager.state.value.participants.single().role

        server.enqueue(MockResponse().setBody("""{"role":"COHOST"}"""))
        manager.makeCohost(repository, speaker)
        waitUntil { role() == CylaRaRole.COHOST }
        assertEquals(CylaRaRole.COHOST, manager.selectedParticipant.value?.role)
        assertEquals("POST /api/v1/liverooms/participants/p2/make_cohost/", server.takeRequest().let { "${it.method} ${it.path}" })

        server.enqueue(MockResponse().setBody("{}"))
        manager.removeCohost(repository, manager.state.value.participants.single())
        waitUntil { role() == CylaRaRole.SPEAKER }
        assertEquals("/api/v1/liverooms/participants/p2/remove_cohost/", server.takeRequest().path)

        // A refusal keeps the speaker and shows the server's reason.
        server.enqueue(MockResponse().setResponseCode(409).setBody("""{"error":"The room has all its co-hosts"}"""))
        manager.makeCohost(repository, speaker)
        waitUntil { ShadowToast.getTextOfLatestToast() == "The room has all its co-hosts" }
        assertEquals(CylaRaRole.SPEAKER, role())
    }

    @Test
    fun aListenerInvitedToSpeakOnTheRoomsChannelAcceptsAndTakesTheStage() = runBlocking {
        manager.updateState { it.copy(roomId = "r1", currentUsername = "u2", currentUserRole = CylaRaRole.AUDIENCE) }
        // Another listener's invitation is not this one's.
        manager.handleRealtimeEvent(SpeakerInvited(3, "u3", "u1", "Ada"))
        assertNull(manager.state.value.pendingSpeakerInvite)
        manager.handleRealtimeEvent(SpeakerInvited(4, "u2", "u1", "Ada"))
        val invite = manager.state.value.pendingSpeakerInvite!!
        assertEquals("r1", invite.roomId)
        server.enqueue(MockResponse().setBody("""{"message":"ok"}"""))

        manager.runAcceptSpeakerInvite(invite, repository)

        assertEquals(CylaRaRole.SPEAKER, manager.state.value.currentUserRole)
        assertNull(manager.state.value.pendingSpeakerInvite)
        val accept = server.takeRequest()
        assertEquals("POST /api/v1/liverooms/participants/accept_speaker_invite/", "${accept.method} ${accept.path}")
        assertTrue(accept.body.readUtf8().contains("r1"))
    }
}
