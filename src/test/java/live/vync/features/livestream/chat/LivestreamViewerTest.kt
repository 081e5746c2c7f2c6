package live.vync.features.livestream.chat

import android.os.Looper
import live.social.features.cylara.chat.CursorState
import live.vync.core.AppServer
import live.vync.core.network.NetworkResult
import live.vync.features.livestream.models.ParticipantRole
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Watching another user's livestream on the server replacement: join it in the audience, read and write its chat
 * through the chat manager (the host reads what was sent), then leave it.
 */
@RunWith(RobolectricTestRunner::class)
class LivestreamViewerTest {
    @Test
    fun aViewerJoinsChatsAndLeavesAnotherUsersStream() {
        val host = AppServer.register("streamer@example.com", "Stella Streamer")
        val roomId = host.post("liverooms/rooms/", mapOf("type" to "LIVESTREAM", "title" to "Cooking", "cohosts_can_kick" to false))["id"] as String
        host.post("liverooms/participants/", mapOf("room_id" to roomId, "role" to "HOST"))
        host.post("liverooms/chat/", mapOf("room_id" to roomId, "message" to "welcome"))
        val viewer = AppServer.register("fan@example.com", "Finn Fan")
        AppServer.signIn("fan@example.com")
        val repository = AppServer.app.livestreamRepositoryProvider.get()

        val participantId = (settle { repository.addParticipant(roomId, ParticipantRole.AUDIENCE) } as NetworkResult.Success).data
        val chat = LivestreamChatManager(viewer.id, "Finn Fan", "", repository, CursorState(viewer.id, 0, 1))
        chat.roomId = roomId
        settle { chat.loadChatHistory(roomId) }
        assertEquals(listOf("welcome" to "Stella Streamer"), chat.messages.value.map { it.message to it.displayName })

        chat.sendMessage("  looks tasty  ", roomId)
        @Suppress("UNCHECKED_CAST")
        fun hostSees() = (host.get("liverooms/chat/recent/?room_id=$roomId")["messages"] as List<Map<String, Any?>>).map { it["message"] }
        repeat(200) { if (hostSees().size < 2) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        assertEquals(listOf("welcome", "looks tasty"), hostSees())

        assertTrue(settle { AppServer.app.cylaRaRepositoryProvider.get().leaveRoom(participantId) } !is NetworkResult.ApiError)
        @Suppress("UNCHECKED_CAST")
        val present = (host.get("liverooms/rooms/$roomId/participants/")["participants"] as List<Map<String, Any?>>).map { it["role"] }
        assertEquals(listOf("HOST"), present)
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() { AppServer.stop() }
    }
}
