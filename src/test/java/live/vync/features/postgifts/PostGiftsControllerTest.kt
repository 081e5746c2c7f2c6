/*
 * Tests PostGiftsController.send against a MockWebServer through the JsonApi client. Each test
 * queues HTTP replies in order and checks which outcome object send returns. One test checks how
 * refusals (402, 403, 429, 400) map to outcomes, and that the 402 reply updates the controller's
 * coin state. The other checks that a failed send and its retry carry the same idempotency key. A
 * fresh server and controller are made before each test, and the server-address property is
 * cleared afterwards.
 */
package live.vync.features.postgifts

import android.app.Application
import kotlinx.coroutines.runBlocking
import live.vync.core.network.ServerAddress
import live.vync.features.explore.JsonApi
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

/** Gifts on a post: the offered gifts, sending one and the post's gifter list, against a server on localhost. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class PostGiftsControllerTest {
    private val server = MockWebServer()
    private lateinit var controller: PostGiftsController
    /**
     * The gift sent in every test; its name and points do not change the outcomes checked here.
     */
    private val rose = OfferedGift(giftId = "rose", name = "Rose", points = 10)

    @Before
    fun setUp() {
        server.start()
        // Set before JsonApi.create runs, so the created client is made while the property names
        // this server.
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        controller = PostGiftsController(JsonApi.create(PostGiftApi::class.java))
    }

    @After
    fun tearDown() {
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    @Test
    fun refusedSendsMapToTheirOutcome() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(402).setBody("""{"code":"insufficient_coins","coins_balance":3}"""))
        // A 402 with insufficient_coins maps to InsufficientPostGiftCoins, whose remaining comes
        // from coins_balance (3).
        assertEquals(InsufficientPostGiftCoins(remaining = 3), controller.send("p", rose))
        // The same balance is also written into the controller's state.
        assertEquals(3, controller.state.value.coins)
        server.enqueue(MockResponse().setResponseCode(403).setBody("""{"code":"gift_level_required"}"""))
        assertEquals(GiftLevelRequired, controller.send("p", rose))
        server.enqueue(MockResponse().setResponseCode(429))
        // A 429 with no body still maps to TooMany.
        assertEquals(TooMany.INSTANCE, controller.send("p", rose))
        server.enqueue(MockResponse().setResponseCode(400).setBody("""{"code":"self_gift"}"""))
        // A 400 whose code is self_gift maps to GiftNotAccepted.
        assertEquals(GiftNotAccepted, controller.send("p", rose))
    }

    @Test
    fun aFailedSendIsRetriedUnderTheSameIdempotencyKey() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(500))
        // A 500 maps to FailedToSend.
        assertEquals(FailedToSend, controller.send("p", rose))
        server.enqueue(MockResponse().setBody("""{"gift_coins":10}"""))
        // The retry of the same gift on the same post succeeds; only its request body matters
        // here.
        controller.send("p", rose)
        // Captures the idempotency_key value from a JSON request body.
        val key = Regex("\"idempotency_key\":\"([^\"]+)\"")
        // takeRequest returns requests in arrival order, so first is the failed send and second is
        // the retry.
        val first = key.find(server.takeRequest().body.readUtf8())!!.groupValues[1]
        val second = key.find(server.takeRequest().body.readUtf8())!!.groupValues[1]
        assertEquals(first, second)
    }
}
