/*
 * settle runs suspend work on the IO pool while the test thread keeps pumping the Robolectric main
 * looper, so work that the chat manager posts to the main thread still gets done. Each test points
 * ServerAddress at a MockWebServer on localhost and scripts its responses in order. A delete
 * refused with 403 reports FAILED and keeps the message, while a 204 removes it. Repeated reaction
 * taps are sent together in one request, and server reaction reports update the total and feed
 * reactionEvents.
 */
package live.vync.features.livestream.chat

import android.app.Application
import android.os.Looper
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import live.social.features.cylara.chat.CursorState
import live.social.features.cylara.chat.CylaRaChatService
import live.social.features.cylara.chat.DeleteResult
import live.social.features.livestream.api.LivestreamApi
import live.vync.core.network.ServerAddress
import live.vync.features.explore.JsonApi
import live.vync.features.livestream.repository.LivestreamRepository
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Runs [block] off the main thread while the main looper, where the chat list lives, keeps turning. */
@OptIn(ExperimentalCoroutinesApi::class)
internal fun <T> settle(block: suspend () -> T): T {
    // The IO dispatcher keeps the block off the main thread, which idle() below needs free.
    val job: Deferred<T> = CoroutineScope(Dispatchers.IO).async { block() }
    // 500 rounds with 10 ms sleeps give roughly a 5-second ceiling before the timeout error.
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        // getCompleted is the experimental API that the opt-in above allows.
        if (job.isCompleted) return job.getCompleted()
        Thread.sleep(10)
    }
    error("timed out")
}

/** Live chat deletes and reactions in a livestream room through the chat manager, with a scripted server on localhost. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class LivestreamChatManagerTest {
    private val server = MockWebServer()
    private lateinit var chat: LivestreamChatManager

    /**
     * The text is put into the JSON as it is, so it must not contain quotes.
     */
    private fun message(id: String, text: String) =
        """{"id":"$id","room_id":"room-1","message":"$text","user_info":{"id":"u2","display_name":"Bo","gifter_level":3},
            "created_at":"2026-01-02T03:04:05Z","is_own_message":false}"""

    @Before
    fun setUp() {
        server.start()
        // Set before the repository and API are built, so their requests go to the mock server;
        // tearDown clears it.
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        chat = LivestreamChatManager("u1", "Ann", "", LivestreamRepository(JsonApi.create(LivestreamApi::class.java)), CursorState("u1", 5, 1))
        chat.roomId = "room-1"
    }

    @After
    fun tearDown() {
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    @Test
    fun aDeleteTheServerRefusesPutsTheMessageBack() {
        server.enqueue(MockResponse().setBody("""{"messages":[${message("m1", "a")},${message("m2", "b")}]}"""))
        settle { chat.loadChatHistory("room-1") }
        // Takes the history request off the server's queue, so the next takeRequest returns the
        // delete.
        server.takeRequest()
        val service: CylaRaChatService = chat

        server.enqueue(MockResponse().setResponseCode(403).setBody("{}"))
        assertEquals(DeleteResult.FAILED, settle { service.deleteMessage("room-1", "m1") })
        // The delete goes to the message's path with the room as a query parameter.
        assertEquals("/api/v1/liverooms/chat/m1/?room_id=room-1", server.takeRequest().path)
        // After the refusal both messages are still there, in their original order.
        assertEquals(listOf("m1", "m2"), chat.messages.value.map { it.id })

        server.enqueue(MockResponse().setResponseCode(204))
        assertEquals(DeleteResult.DELETED, settle { service.deleteMessage("room-1", "m1") })
        assertEquals(listOf("m2"), chat.messages.value.map { it.id })
    }

    @Test
    fun reactionTapsGoOutInOneBatchAndOtherViewersReactionsFloatUp() {
        server.enqueue(MockResponse().setBody("""{"accepted":{"heart":2},"total":7}"""))
        chat.addReaction("heart")
        chat.addReaction("heart")
        // Both taps fall within the 600 ms advanced here and go out as one request counting
        // heart:2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/api/v1/liverooms/rooms/room-1/reactions/", request.path)
        assertTrue(request.body.readUtf8().contains("\"heart\":2"))
        // Polls up to 100 times, 20 ms apart, for the reply's total of 7 to be applied on the main
        // thread.
        repeat(100) { if (chat.reactionTotal.value != 7) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        assertEquals(7, chat.reactionTotal.value)

        val floated = ArrayList<Int>()
        // An Unconfined collector records each emission synchronously as it is made.
        CoroutineScope(Dispatchers.Unconfined).launch { chat.reactionEvents.collect { floated.add(it) } }
        // A report with a lower total than the one shown leaves it, and its reactions still float.
        chat.applyServerReaction(5, mapOf("fire" to 3))
        chat.applyServerReaction(9, mapOf("fire" to 1, "heart" to 2))
        assertEquals(9, chat.reactionTotal.value)
        // Each report floats the sum of its counts: fire 3 gives 3, and fire 1 plus heart 2 gives
        // 3.
        assertEquals(listOf(3, 3), floated)
    }
}
