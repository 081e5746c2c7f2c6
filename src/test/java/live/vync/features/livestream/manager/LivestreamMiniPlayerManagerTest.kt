package live.vync.features.livestream.manager

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.TimeUnit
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The mini-player's room actions, against a server on localhost. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class LivestreamMiniPlayerManagerTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    private fun manager(): LivestreamMiniPlayerManager {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val galvato = VyncGalvatoClient(JsonApi.create(MessagingApi::class.java), context, UserSessionService())
        val repository = CylaRaRepository(JsonApi.create(CylaRaApi::class.java))
        val cylaRa = CylaRaManager_Factory.newInstance(
            context, galvato, RoomGiftersStore(), { error("no games here") }, { error("no camera here") }, RoomLevelStore()
        )
        return LivestreamMiniPlayerManager_Factory.newInstance(
            context, galvato, { error("no config here") }, { error("no battles here") }, UserSessionService(),
            { repository }, { cylaRa }, RoomGiftersStore(), RoomLevelStore(),
        )
    }

    @Test
    fun endingARoomTwiceSendsOneEndRequest() {
        val manager = manager()
        server.enqueue(MockResponse().setBody("""{"id":"rec-1","status":"ended"}"""))

        manager.endRoomOnce("room-1")
        manager.endRoomOnce("room-1")
        shadowOf(Looper.getMainLooper()).idle()

        val end = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("POST", end.method)
        assertEquals("/api/v1/liverooms/rooms/room-1/end/", end.path)
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS))
    }
}
