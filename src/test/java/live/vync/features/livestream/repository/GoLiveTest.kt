package live.vync.features.livestream.repository

import kotlinx.coroutines.runBlocking
import live.social.features.livestream.api.LivestreamApi
import live.vync.core.network.NetworkResult
import live.vync.core.network.ServerAddress
import live.vync.features.explore.JsonApi
import live.vync.features.livestream.models.ParticipantRole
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

/** Going live as host: create the room, join it as host, fetch the LiveKit token; against a server on localhost. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class GoLiveTest {
    private val server = MockWebServer()
    private lateinit var repository: LivestreamRepository

    @Before
    fun setUp() {
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        repository = LivestreamRepository(JsonApi.create(LivestreamApi::class.java))
    }

    @After
    fun tearDown() {
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    @Test
    fun hostCreatesARoomJoinsItAndGetsAToken() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"id":"rec-1","room_id":"room-9"}"""))
        server.enqueue(MockResponse().setBody("""{"id":"p-3","room_id":"room-9","role":"HOST"}"""))
        server.enqueue(MockResponse().setBody("""{"token":"\"ab\\\\c\""}"""))

        val roomId = (repository.createRoom(name = "Friday", communityId = " ", isPanel = true) as NetworkResult.Success).data
        val create = server.takeRequest()
        assertEquals("room-9", roomId)
        assertEquals("/api/v1/liverooms/rooms/", create.path)
        val body = create.body.readUtf8()
        assertTrue(body, body.contains("\"type\":\"LIVESTREAM\"") && body.contains("\"title\":\"Friday\"") && body.contains("\"is_panel\":true"))
        assertTrue(body, !body.contains("\"community\":\" \""))

        val participantId = (repository.addParticipant(roomId, ParticipantRole.HOST) as NetworkResult.Success).data
        assertEquals("p-3", participantId)
        assertTrue(server.takeRequest().body.readUtf8().contains("\"role\":\"HOST\""))

        // Quotes and backslashes around the token are stripped.
        assertEquals("abc", (repository.getConnectionToken(participantId) as NetworkResult.Success).data)
        assertEquals("/api/v1/liverooms/participants/p-3/connection_token/", server.takeRequest().path)
    }

    @Test
    fun aRoomWithoutAnIdIsAnError() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"id":""}"""))
        assertTrue(repository.createRoom(name = "x") is NetworkResult.ApiError)
    }
}
