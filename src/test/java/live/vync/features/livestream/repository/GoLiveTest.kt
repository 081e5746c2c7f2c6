package live.vync.features.livestream.repository

import android.util.Base64
import kotlinx.coroutines.runBlocking
import live.vync.core.AppServer
import live.vync.core.network.NetworkResult
import live.vync.features.livestream.models.ParticipantRole
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Going live as host on the server replacement: create the room, join it as host, fetch the LiveKit token (which
 * names the host), then end the stream, which takes it off the live list.
 */
@RunWith(RobolectricTestRunner::class)
class GoLiveTest {
    @Test
    fun hostGoesLiveAndEndsTheStream() = runBlocking {
        val host = AppServer.register("star@example.com", "Sam Star")
        AppServer.signIn("star@example.com")
        val repository = AppServer.app.livestreamRepositoryProvider.get()

        val roomId = (repository.createRoom(name = "Friday", communityId = " ", isPanel = true) as NetworkResult.Success).data
        val participantId = (repository.addParticipant(roomId, ParticipantRole.HOST) as NetworkResult.Success).data
        val token = (repository.getConnectionToken(participantId) as NetworkResult.Success).data
        val claims = JSONObject(String(Base64.decode(token.split('.')[1], Base64.URL_SAFE or Base64.NO_PADDING)))
        assertEquals(host.id, claims.getString("sub"))
        assertTrue(claims.getJSONObject("video").getBoolean("canPublish"))
        val live = (repository.getTrendingRooms() as NetworkResult.Success).data.results
        assertEquals(listOf("Friday"), live.map { it.title })

        assertTrue(AppServer.app.cylaRaRepositoryProvider.get().endRoom(roomId) is NetworkResult.Success)
        assertTrue((repository.getTrendingRooms() as NetworkResult.Success).data.results.isEmpty())
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() { AppServer.stop() }
    }
}
