package live.vync.features.cylara.watch

import kotlinx.coroutines.runBlocking
import live.vync.core.AppServer
import live.vync.core.network.NetworkResult
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vync.server.Video
import vync.server.videos

/**
 * Watching together on the server replacement: the host finds a video (in the videos this run hands to the search
 * stand-in), plays it in its room and pauses it; a listener of the room reads the same state, and a stop clears it.
 */
@RunWith(RobolectricTestRunner::class)
class WatchTogetherTest {
    @Test
    fun hostFindsPlaysAndPausesAVideoThatTheRoomSees() = runBlocking {
        val host = AppServer.register("cinema@example.com", "Cid Cinema")
        val roomId = host.post("liverooms/rooms/", mapOf("type" to "AUDIO_ROOM", "title" to "Movie night", "cohosts_can_kick" to false))["id"] as String
        val listener = AppServer.register("popcorn@example.com", "Pam Popcorn")
        listener.post("liverooms/participants/", mapOf("room_id" to roomId))
        AppServer.store.videos += Video("v1", "Cats and dogs", "Pets")
        AppServer.signIn("cinema@example.com")
        val repository = AppServer.app.watchRepositoryProvider.get()

        val found = repository.searchYouTube("  cats ")
        assertEquals("Cats and dogs", (found as Matches).videos.single().title)
        assertTrue((repository.startVideo(roomId, "v1") as NetworkResult.Success).data.playing)
        val paused = (repository.updatePlayback(roomId, false, 5_000) as NetworkResult.Success).data
        assertEquals(false, paused.playing)

        @Suppress("UNCHECKED_CAST")
        val seen = listener.get("liverooms/rooms/$roomId/watch/")["watch"] as Map<String, Any?>
        assertEquals(listOf("v1", "paused", 5_000L), listOf(seen["video_id"], seen["state"], seen["position_ms"]))
        assertTrue(repository.stopWatching(roomId) is NetworkResult.Success)
        assertEquals(null, listener.get("liverooms/rooms/$roomId/watch/")["watch"])
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() { AppServer.stop() }
    }
}
