/*
 * Drives WatchViewModel against a MockWebServer reached through the server address property, along
 * three paths. The first is a bound host's refresh and PATCH commands. The second is an audience
 * member's commands, which never reach the server. The third is room events handed in as JSON
 * strings. In each test, nothing is sent or shown until bindRoom has named a room. awaitState
 * idles Robolectric's main looper while polling, so work posted there can run.
 */
package live.vync.features.cylara.watch

import android.os.Looper
import java.util.concurrent.TimeUnit
import live.vync.core.network.ServerAddress
import live.vync.features.explore.JsonApi
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Watching together: the panel follows the room it is bound to, and only its host drives playback. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class WatchViewModelTest {
    private val server = MockWebServer()
    private lateinit var viewModel: WatchViewModel

    @Before
    fun setUp() {
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        viewModel = WatchViewModel(WatchRepository(JsonApi.create(WatchApi::class.java)))
    }

    @After
    fun tearDown() {
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    /**
     * Polls uiState for up to 5 seconds, idling the looper and sleeping 10 ms each round. On
     * timeout it returns quietly, and the assert that follows reports the failure.
     */
    private fun awaitState(check: (WatchUiState) -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!check(viewModel.uiState.value) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun aBoundHostLoadsTheRoomsVideoAndSendsItsCommands() {
        viewModel.refresh()
        // With no room bound, refresh sends nothing.
        assertEquals(0, server.requestCount)

        server.enqueue(MockResponse().setBody("""{"watch":{"video_id":"v1","state":"paused","position_ms":4000,"seq":2}}"""))
        viewModel.bindRoom("r1", isHost = true)
        viewModel.refresh()
        // The watch state is read from the bound room's path under /api/v1/.
        assertEquals("/api/v1/liverooms/rooms/r1/watch/", server.takeRequest(5, TimeUnit.SECONDS)!!.path)
        awaitState { it.remote != null }
        // remoteUrl comes from the response's video_id, here v1, while the state is still paused.
        assertEquals("v1", viewModel.uiState.value.remoteUrl)

        server.enqueue(MockResponse().setBody("""{"watch":{"video_id":"v1","state":"playing","position_ms":4000,"seq":3}}"""))
        // A host's command goes out as a PATCH to the same watch path. The queued reply with state
        // playing and seq 3 is what makes the state playable.
        viewModel.sendCommand(4000, playing = true)
        val command = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("PATCH", command.method)
        assertEquals("/api/v1/liverooms/rooms/r1/watch/", command.path)
        awaitState { it.isPlayable }
        assertTrue(viewModel.uiState.value.isPlayable)
    }

    @Test
    fun anAudienceMemberCannotDrivePlayback() {
        viewModel.bindRoom("r1", isHost = false)
        viewModel.sendCommand(0, playing = true)
        viewModel.startVideo("v1")
        // Waiting 200 ms with no request shows that neither sendCommand nor startVideo reached the
        // server for a non-host.
        assertNull(server.takeRequest(200, TimeUnit.MILLISECONDS))
    }

    @Test
    fun aListenerFollowsTheRoomsWatchEventsInOrder() {
        val playing = """{"type":"watch","seq":3,"video_id":"v1","state":"playing","position_ms":1000,"updated_at":5}"""
        // The event arrives before bindRoom, so it is dropped and remote stays null.
        viewModel.onRoomEvent(playing)
        assertNull(viewModel.uiState.value.remote)

        viewModel.bindRoom("r1", isHost = false)
        viewModel.onRoomEvent(playing)
        assertEquals("v1", viewModel.uiState.value.remoteUrl)
        assertTrue(viewModel.uiState.value.isPlayable)

        // An older event and events of other kinds leave the video as it is.
        viewModel.onRoomEvent("""{"type":"watch","seq":2,"video_id":"v0","state":"paused"}""")
        viewModel.onRoomEvent("""{"type":"chat_message","seq":9}""")
        viewModel.onRoomEvent("not json")
        assertEquals("v1", viewModel.uiState.value.remoteUrl)

        // seq 4 is newer than 3, so this stopped event is applied and clears the video.
        viewModel.onRoomEvent("""{"type":"watch","seq":4,"video_id":"v1","state":"stopped"}""")
        assertNull(viewModel.uiState.value.remoteUrl)
        // Every change in this test came from events alone; none of them made a request.
        assertEquals(0, server.requestCount)
    }
}
