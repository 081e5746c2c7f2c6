/*
 * Drives PanelSession against a MockWebServer whose responses are looked up by method and path, so
 * each test installs only the routes it needs and any other request gets a 404. The session's
 * coroutines run on this class's scope. settle blocks until that scope's child jobs finish, so
 * state is read only after the requests started by the last call are done. The tests then read
 * stateFlow for the hand list, the notice, the hand state and the kick switch.
 */
package live.vync.features.livestream.panel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import live.social.features.cylara.api.CylaRaApi
import live.vync.core.network.ServerAddress
import live.vync.features.cylara.repository.CylaRaRepository
import live.vync.features.explore.JsonApi
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The livestream panel: the host's hand queue, accepting hands against the seat limit, and the co-host kick switch. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class PanelSessionTest {
    private val server = MockWebServer()
    /**
     * The route table is read by the dispatcher on the server's thread; a test adds an entry
     * before the call that needs it.
     */
    private val routes = mutableMapOf<String, MockResponse>()
    /**
     * SupervisorJob keeps one failed request from cancelling the scope, so later calls can still
     * launch; IO runs the calls off the test thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            // The key must match exactly, e.g. "POST /api/v1/liverooms/hand-raises/h1/accept/",
            // trailing slash included; a miss answers 404.
            override fun dispatch(request: RecordedRequest): MockResponse =
                routes["${request.method} ${request.path}"] ?: MockResponse().setResponseCode(404)
        }
        server.start()
        // Set after start, because url() needs the bound port; this points the app's clients at
        // this server.
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
    }

    @After
    fun tearDown() {
        // Cleared before shutdown so a later test does not reach a closed port.
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    private fun json(body: String, code: Int = 200) =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body)

    /**
     * The current user is "me", and the lookup resolves only u2, to a name and an avatar.
     */
    private fun session() = PanelSession(
        "room-1", "live-1", true, CylaRaRepository(JsonApi.create(CylaRaApi::class.java)), scope,
        { "me" }, {}, { id -> if (id == "u2") "Grace" to "g.png" else null },
    )

    /**
     * Takes a snapshot of the scope's children; a coroutine launched into the scope after the
     * snapshot is not waited for.
     */
    private fun settle() = runBlocking { scope.coroutineContext[Job]!!.children.toList().joinAll() }

    /**
     * The status goes into the JSON as given, so both upper-case and lower-case values can be
     * tested.
     */
    private fun hand(id: String, userId: String, status: String, user: String) =
        """{"id":"$id","room":"room-1","room_id":"room-1","status":"$status","raised_at":"2026-01-01T10:00:00Z","user":$user}"""

    @Test
    fun becomingHostLoadsThePendingHandsAndASeatLimitKeepsTheHandListed() {
        // Two raises are pending, one of them in lower case, and one is accepted; only the pending
        // two should be listed.
        routes["GET /api/v1/liverooms/rooms/room-1/hand_raises/"] = json(
            """{"count":3,"hand_raises":[${hand("h1", "u1", "PENDING", """{"id":"u1","full_name":"Ada"}""")},
               ${hand("h2", "u2", "pending", """{"id":"u2","full_name":"  "}""")},
               ${hand("h3", "u3", "ACCEPTED", """{"id":"u3","full_name":"Old"}""")}]}"""
        )
        val panel = session()
        panel.setRole(PanelRole.HOST)
        settle()
        val hands = panel.stateFlow.value.hands
        // The accepted raise is dropped; a blank name falls back to the looked-up name and avatar.
        assertEquals(listOf("Ada", "Grace"), hands.map { it.name })
        assertEquals("g.png", hands[1].avatarUrl)

        // A 409 with seats_full carries used and max, both 4 here, which become the SeatLimit
        // notice, and the hand is still listed afterwards.
        routes["POST /api/v1/liverooms/hand-raises/h1/accept/"] = json("""{"error":"seats_full","used":4,"max":4}""", 409)
        panel.acceptHandRaise(hands[0])
        settle()
        assertEquals(LockedPanelNotice.SeatLimit(4, 4), panel.stateFlow.value.notice)
        assertEquals(2, panel.stateFlow.value.hands.size)

        // A not_in_room refusal removes that hand from the list and sets handState to NotInRoom.
        routes["POST /api/v1/liverooms/hand-raises/h2/accept/"] = json("""{"error":"not_in_room"}""", 409)
        panel.acceptHandRaise(hands[1])
        settle()
        assertEquals(listOf("Ada"), panel.stateFlow.value.hands.map { it.name })
        assertEquals(HandDownEvent.NotInRoom, panel.stateFlow.value.handState)
    }

    @Test
    fun aRefusedKickSwitchIsTurnedBackWithANotice() {
        val panel = session()
        panel.setRole(PanelRole.HOST)
        settle()
        // Installed after the initial load so the HOST setup is unaffected; the PATCH then answers
        // 500.
        routes["PATCH /api/v1/liverooms/rooms/room-1/"] = json("""{"detail":"no"}""", 500)
        panel.setCohostsCanKick(false)
        settle()
        // The switch still reads true after the failed PATCH, and the failure is reported as the
        // NoHand notice.
        assertEquals(true, panel.stateFlow.value.cohostsCanKick)
        assertEquals(LockedPanelNotice.NoHand, panel.stateFlow.value.notice)
    }
}
