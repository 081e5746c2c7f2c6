/*
 * Drives CylaRaLeaveAction.leaveRooms against a MockWebServer on localhost and checks that the
 * manager's room state is cleared whatever the server does. The server's base URL goes into the
 * ServerAddress.PROPERTY system property in setUp, before the test creates its APIs, and is
 * cleared in tearDown. The manager is built from its factory with real stores and a messaging
 * client. The two callbacks it is given throw through error(), so any use of them fails the test.
 */
package live.vync.features.account

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import live.social.features.cylara.api.CylaRaApi
import live.social.features.messaging.websocket.VyncGalvatoClient
import live.vync.core.network.ServerAddress
import live.vync.core.session.UserSessionService
import live.vync.features.cylara.gifters.RoomGiftersStore
import live.vync.features.cylara.level.RoomLevelStore
import live.vync.features.cylara.manager.CylaRaManager_Factory
import live.vync.features.cylara.repository.CylaRaRepository
import live.vync.features.explore.JsonApi
import live.vync.features.messaging.api.MessagingApi
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Leaving the live room when the account goes away, against a server on localhost. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class CylaRaLeaveActionTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
    }

    @After
    fun tearDown() {
        // System properties are global to the JVM, so the address is removed before the server
        // stops.
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    @Test
    fun theRoomIsForgottenEvenWhenTheServerRefusesTheLeave() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val galvato = VyncGalvatoClient(JsonApi.create(MessagingApi::class.java), context, UserSessionService())
        val manager = CylaRaManager_Factory.newInstance(
            context, galvato, RoomGiftersStore(), { error("no games here") }, { error("no camera here") }, RoomLevelStore()
        )
        val action = CylaRaLeaveAction(manager, CylaRaRepository(JsonApi.create(CylaRaApi::class.java)))

        // Without a participant there is nothing to leave on the server.
        manager.updateState { it.copy(roomId = "r0") }
        action.leaveRooms()
        assertNull(manager.state.value.roomId)
        // A zero request count shows that no call reached the server in the case without a
        // participant.
        assertEquals(0, server.requestCount)

        manager.updateState { it.copy(roomId = "r1", currentParticipantId = "p1") }
        // The 500 is queued before the call, so the DELETE gets a refusal as its answer.
        server.enqueue(MockResponse().setResponseCode(500).setBody("{}"))
        action.leaveRooms()

        // takeRequest hands back the recorded DELETE; leaveRooms has already returned, so it does
        // not wait.
        val leave = server.takeRequest()
        assertEquals("DELETE", leave.method)
        assertEquals("/api/v1/liverooms/participants/p1/", leave.path)
        assertNull(manager.state.value.roomId)
        assertNull(manager.state.value.currentParticipantId)
    }
}
