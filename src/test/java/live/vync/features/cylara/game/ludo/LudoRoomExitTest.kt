/*
 * Points the app's JSON API at a MockWebServer through a system property, calls
 * LudoRoomExit.leaveIfSeated, and then inspects the requests the server received. The mock server
 * answers in the order responses were enqueued. Each test therefore queues one snapshot per call,
 * plus a leave reply where a leave is expected.
 */
package live.vync.features.cylara.game.ludo

import kotlinx.coroutines.runBlocking
import live.vync.core.network.ServerAddress
import live.vync.features.cylara.game.ludo.api.LudoApi
import live.vync.features.explore.JsonApi
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Leaving a room gives up the user's Ludo seat only while the match is still on. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class LudoRoomExitTest {
    private val server = MockWebServer()
    private lateinit var api: LudoApi

    @Before
    fun setUp() {
        server.start()
        // The property is set before JsonApi.create so that the built LudoApi sends to the mock
        // server. tearDown clears it again.
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        api = JsonApi.create(LudoApi::class.java)
    }

    @After
    fun tearDown() {
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    /**
     * Builds a two-seat snapshot with u1 and a bot. Only the phase, the game name and u1's left
     * flag vary between tests.
     */
    private fun snapshot(phase: Int, game: String = "ludo", left: Boolean = false) = MockResponse().setBody(
        """{"seq":4,"game":"$game","state":{"rules":{"mode":0},"phase":$phase,"turn":0,"pendingRoll":0,
           "consecutiveSixes":0,"seq":4,"turnIndex":2,"winner":-1,
           "seats":[{"userId":"u1","tokens":[0,0,0,0],"bot":false,"left":$left},{"userId":"bot:1","tokens":[0,0,0,0],"bot":true}]}}"""
    )

    @Test
    fun aSeatedPlayerLeavesTheMatchOnTheWayOut() = runBlocking {
        server.enqueue(snapshot(phase = 0))
        server.enqueue(MockResponse().setBody("""{"ok":true}"""))

        // With phase 0, game ludo and u1 not marked as left, the call fetches the snapshot and
        // then posts leave, so two requests follow in that order.
        LudoRoomExit.leaveIfSeated(api, "r1", "u1")

        assertEquals("/api/v1/rooms/r1/game/snapshot", server.takeRequest().path)
        val leave = server.takeRequest()
        assertEquals("POST", leave.method)
        assertEquals("/api/v1/rooms/r1/game/leave", leave.path)
    }

    @Test
    fun noLeaveIsSentForAFinishedGameAnotherGameOrAGivenUpSeat() = runBlocking {
        server.enqueue(snapshot(phase = 2))
        server.enqueue(snapshot(phase = 0, game = "uno"))
        server.enqueue(snapshot(phase = 1, left = true))

        repeat(3) { LudoRoomExit.leaveIfSeated(api, "r1", "u1") }

        // One request per call means only the snapshot was fetched each time. Phase 2, game uno
        // and a seat marked as left each skip the leave.
        assertEquals(3, server.requestCount)
    }
}
