/*
 * Points the app's server address at a MockWebServer through a system property, so a
 * WatchRepository built on JsonApi gets scripted responses. setUp starts the server and sets the
 * property before the repository is built. tearDown clears the property so later tests don't
 * inherit the local address. Each enqueued response answers the next request in order.
 */
package live.vync.features.cylara.watch

import kotlinx.coroutines.runBlocking
import live.vync.core.network.NetworkResult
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

/** The watch search's and start's refusals (quota, rate, bad query, conflict), from a scripted server on localhost. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class WatchRepositoryTest {
    private val server = MockWebServer()
    private lateinit var repository: WatchRepository

    @Before
    fun setUp() {
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        repository = WatchRepository(JsonApi.create(WatchApi::class.java))
    }

    @After
    fun tearDown() {
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    @Test
    fun searchOutcomesFollowTheErrorBodyThenTheStatus() = runBlocking {
        // A query of only spaces is refused without a request, since requestCount stays 0. No
        // response needs to be queued for it.
        assertEquals(BlankQuery, repository.searchYouTube("   "))
        assertEquals(0, server.requestCount)

        server.enqueue(MockResponse().setBody("""{"results":[]}"""))
        assertEquals(NoMatches, repository.searchYouTube("zzz"))

        // The same 429 status gives different outcomes by body: a reason of quota_exceeded gives
        // QUOTA_EXCEEDED, and the empty object below falls back to RATE_LIMITED.
        server.enqueue(MockResponse().setResponseCode(429).setBody("""{"error":"search_unavailable","reason":"quota_exceeded"}"""))
        assertEquals(Unavailable(UnavailableReason.QUOTA_EXCEEDED, null), repository.searchYouTube("a"))

        server.enqueue(MockResponse().setResponseCode(429).setBody("{}"))
        assertEquals(Unavailable(UnavailableReason.RATE_LIMITED, null), repository.searchYouTube("a"))

        // For a 400, the body's detail string is carried into InvalidQuery as it is.
        server.enqueue(MockResponse().setResponseCode(400).setBody("""{"error":"invalid_query","detail":"too long"}"""))
        assertEquals(InvalidQuery("too long"), repository.searchYouTube("a"))
    }

    @Test
    fun aConflictingStartIsMarkedByItsCause() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(409).setBody("{}"))

        // A 409 stays an ApiError with its status. Its cause is set to a WatchConflictException,
        // so callers can tell a conflict from other refusals.
        val result = repository.startVideo("r1", "v1") as NetworkResult.ApiError

        assertEquals(409, result.httpStatus)
        assertTrue(result.cause is WatchConflictException)
    }
}
