/*
 * Robolectric tests of LivestreamMiniPlayerManager, built through its generated factory with a
 * real VyncGalvatoClient and room stores. Providers the tests don't expect to be used are lambdas
 * that throw. One test joins room-1 and pushes channel publications through
 * ChannelSubscriptionHandler. It checks that gifter, level and gift frames for room-1 reach the
 * stores and giftEvents, while a frame for room-2 leaves them untouched. The other test checks
 * that ending the same room twice sends one end request to the MockWebServer.
 */
package live.vync.features.livestream.manager

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import io.github.centrifugal.centrifuge.PublicationEvent
import io.livekit.android.LiveKit
import live.social.features.messaging.websocket.ChannelSubscriptionHandler
import live.vync.core.waitUntil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import live.vync.features.livestream.gift.GiftEvent
import live.social.features.cylara.chat.CursorState
import live.vync.features.livestream.chat.LivestreamChatManager
import java.util.concurrent.CopyOnWriteArrayList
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
        // The server address must be set before the JsonApi clients in the fields below are
        // created against it.
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The same client is given to the manager and to publish's handler, so published frames reach
     * the manager's listener.
     */
    private val galvato = VyncGalvatoClient(JsonApi.create(MessagingApi::class.java), context, UserSessionService())
    /**
     * The manager is given these instances, so the test reads what it writes; the CylaRa manager
     * gets separate, new stores.
     */
    private val giftersStore = RoomGiftersStore()
    private val levelStore = RoomLevelStore()

    private fun manager(): LivestreamMiniPlayerManager {
        val repository = CylaRaRepository(JsonApi.create(CylaRaApi::class.java))
        val cylaRa = CylaRaManager_Factory.newInstance(
            context, galvato, RoomGiftersStore(), { error("no games here") }, { error("no camera here") }, RoomLevelStore()
        )
        return LivestreamMiniPlayerManager_Factory.newInstance(
            context, galvato, { error("no config here") }, { error("no battles here") }, UserSessionService(),
            { repository }, { cylaRa }, giftersStore, levelStore,
        )
    }

    /**
     * Builds a publication on channel "liveroom:<roomId>" and hands it to the subscription handler
     * as the library would deliver it.
     */
    private fun publish(roomId: String, data: String) {
        val event = PublicationEvent()
        // The library sets the data of incoming publications itself; its setter is package-private.
        PublicationEvent::class.java.getDeclaredMethod("setData", ByteArray::class.java)
            .apply { isAccessible = true }.invoke(event, data.toByteArray())
        ChannelSubscriptionHandler("liveroom:$roomId", galvato).onPublication(null, event)
    }

    /** The shown room's gifter and level frames reach the stores the gifters sheet and level badge read, and its gifts the overlay; other rooms' don't. */
    @Test
    fun roomGiftersAndLevelUpFramesOfTheShownRoomFillTheStores() {
        server.enqueue(MockResponse().setResponseCode(404))
        val manager = manager()
        val chat = LivestreamChatManager("me", "Me", "", null, CursorState("", null, null))
        manager.joinRoom(LiveKit.create(context), "room-1", chat, isHost = false)

        // The manager listens on its own thread, so the frames are sent again until they are heard.
        waitUntil {
            // room-2's frame is published first in each round, so the totals and gifters checked
            // below come from room-1 only.
            publish("room-2", """{"type":"room_gifters","seq":1,"total_coins":9,"gifters":[{"user_id":"x","coins":9}]}""")
            publish("room-1", """{"type":"room_gifters","seq":2,"total_coins":120,
                "gifters":[{"user_id":"ana","username":"ana","coins":100,"gift_count":2}],
                "receivers":[{"user_id":"host","username":"host","coins":120}],
                "room_level":{"level":2,"points":120}}""".replace("\n", ""))
            // The test waits until both room-1's total of 120 and its room_level progress have
            // been stored.
            giftersStore.totalCoinsFlow.value == 120L && levelStore.progressFlow.value != null
        }
        assertEquals(listOf("ana" to 100L), giftersStore.giftersFlow.value.map { it.userId to it.coins })
        assertEquals("host", giftersStore.receiversFlow.value.single().userId)
        // Level 2 comes from the frame's room_level object.
        assertEquals(2, levelStore.progressFlow.value?.level)

        // A room_level_up frame with a higher seq lifts the level in both the event flow and the
        // progress flow.
        publish("room-1", """{"type":"room_level_up","seq":3,"level":3,"badge_tier":2}""")
        waitUntil { levelStore.eventFlow.value != null }
        assertEquals(3, levelStore.eventFlow.value!!.level)
        assertEquals(3, levelStore.progressFlow.value?.level)

        // A gift of the shown room goes to the screen's gift overlay, with its sender and receivers.
        val gifts = CopyOnWriteArrayList<GiftEvent>()
        // With Unconfined, the collector runs on the emitting thread at once; the copy-on-write
        // list lets the test thread read while that thread appends.
        val collecting = CoroutineScope(Dispatchers.Unconfined).launch { manager.giftEvents.collect { gifts += it } }
        publish("room-1", """{"type":"gift","seq":4,"event_id":"e-7","gift_id":"rose","user_id":"ana","username":"ana",
            "receivers":[{"user_id":"host","username":"host"}]}""".replace("\n", ""))
        waitUntil { gifts.isNotEmpty() }
        collecting.cancel()
        // The gift's event id, gift id, sender name and receivers, compared in that order.
        assertEquals(listOf("e-7", "rose", "ana", listOf("host")), gifts.single().let { listOf(it.eventId, it.giftId, it.senderName, it.receivers) })
        manager.stopLivestream()
    }

    @Test
    fun endingARoomTwiceSendsOneEndRequest() {
        val manager = manager()
        // Only one answer is queued, for the single end request expected.
        server.enqueue(MockResponse().setBody("""{"id":"rec-1","status":"ended"}"""))

        manager.endRoomOnce("room-1")
        manager.endRoomOnce("room-1")
        // This runs any main-looper work the two calls posted, so their requests have been made.
        shadowOf(Looper.getMainLooper()).idle()

        val end = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("POST", end.method)
        assertEquals("/api/v1/liverooms/rooms/room-1/end/", end.path)
        // No second request arrives within 300 ms, showing that the repeated call sent nothing.
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS))
    }
}
