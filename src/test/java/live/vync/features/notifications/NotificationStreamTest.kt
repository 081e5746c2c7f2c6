/*
 * Checks NotificationSseClient against a mock server that sends a finished event-stream body. It
 * checks which events reach the registered listeners and how they are parsed, that unnamed data is
 * dropped, and that a closed stream is opened again. It also checks that a missing token reports
 * an error and sends no request. Each client gets its token from a lambda and runs on the shared
 * scope, which tearDown cancels so that reconnect loops stop.
 */
package live.vync.features.notifications

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import live.vync.core.network.ServerAddress
import live.vync.features.notifications.models.Notification
import live.vync.features.notifications.sse.NotificationSseClient
import live.vync.features.notifications.sse.SseListener
import okhttp3.OkHttpClient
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

/** The live notification stream: events from the server's event stream reach the registered listeners. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class NotificationStreamTest {
    private val server = MockWebServer()
    /**
     * A SupervisorJob keeps one failed child from cancelling the client's other work; tearDown
     * cancels the whole scope.
     */
    private val scope = CoroutineScope(SupervisorJob())

    /**
     * The newlines are removed because an event-stream data field ends at a line break.
     */
    private val notification = """{"id":"n1","recipient":{"id":"u1","username":"ann"},"verb":"followed_you",
        "level":"info","created_at":"2026-01-01T00:00:00Z","updated_at":"2026-01-01T00:00:00Z","message":"Bo followed you"}"""
            .replace("\n", "")

    @Before
    fun setUp() {
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
    }

    @After
    fun tearDown() {
        scope.cancel()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    @Test
    fun streamedEventsReachListeners() {
        // The body holds a connected event, a comment line, one notification and two counts, one
        // of them not a number; the stream then ends, which fires the disconnect callback.
        server.enqueue(
            MockResponse()
                .setHeader("Content-Type", "text/event-stream")
                .setBody(
                    "event: connected\ndata: {}\n\n" +
                        ": keepalive\n" +
                        "event: new_notification\ndata: $notification\n\n" +
                        "event: unread_count\ndata: {\"count\": 4}\n\n" +
                        "event: unread_count\ndata: {\"count\": \"many\"}\n\n",
                ),
        )
        val received = mutableListOf<Notification>()
        val counts = mutableListOf<Int>()
        val disconnected = CountDownLatch(1)
        val client = NotificationSseClient(OkHttpClient(), { "tok" }, scope)
        // As used here, the first listener callback takes notifications, the second takes unread
        // counts, the fourth takes a disconnect and the fifth takes errors.
        client.listeners.add(SseListener({ received += it }, { counts += it }, {}, { disconnected.countDown() }, {}))

        client.connect()

        // The lists are read only after disconnect, when the whole body has been handled.
        assertTrue(disconnected.await(5, TimeUnit.SECONDS))
        // The token is sent as a query parameter on the stream path.
        assertEquals("/api/v1/notifications/sse/?token=tok", server.takeRequest().path)
        assertEquals(listOf("n1"), received.map { it.id })
        // A count that is not a number is reported as 0.
        assertEquals(listOf(4, 0), counts)
    }

    @Test
    fun dataWithoutANameIsDroppedAndAClosedStreamIsOpenedAgain() {
        val second = notification.replace("\"n1\"", "\"n2\"")
        // The first event has data but no event name and must not reach the notification callback.
        server.enqueue(MockResponse().setHeader("Content-Type", "text/event-stream")
            .setBody("data: {\"x\": 1}\n\nevent: new_notification\ndata: $notification\n\n"))
        server.enqueue(MockResponse().setHeader("Content-Type", "text/event-stream")
            .setBody("event: new_notification\ndata: $second\n\n"))
        // A thread-safe list, because callbacks from two separate connections may run on other
        // threads.
        val received = CopyOnWriteArrayList<String>()
        // Two counts, one per connection: n2 arrives only if the client opens the stream again
        // after the first body ends.
        val both = CountDownLatch(2)
        val client = NotificationSseClient(OkHttpClient(), { "tok" }, scope)
        client.listeners.add(SseListener({ received += it.id; both.countDown() }, {}, {}, {}, {}))

        client.connect()

        assertTrue(both.await(10, TimeUnit.SECONDS))
        assertEquals(listOf("n1", "n2"), received)
    }

    @Test
    fun noTokenReportsErrorWithoutRequest() {
        val errors = mutableListOf<Throwable>()
        // A null token must end in exactly one error callback and zero requests to the server.
        val client = NotificationSseClient(OkHttpClient(), { null }, scope)
        client.listeners.add(SseListener({}, {}, {}, {}, { errors += it }))

        client.connect()

        assertEquals(1, errors.size)
        assertEquals(0, server.requestCount)
    }
}
