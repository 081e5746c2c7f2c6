/*
 * Runs Retrofit calls through safeApiCall against a MockWebServer whose URL is put in the
 * ServerAddress system property. ServerAddress.resolve then moves the fixed API host onto
 * localhost and keeps the /api/v1/ path. Each test queues raw responses and checks how a
 * field-error body, an empty 204 and a closed server map to results. tearDown clears the property,
 * so later code resolves to the fixed host again.
 */
package live.vync.core.network

import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody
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
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET

/** The app's REST calls, answered by a server on localhost that the server-address setting names. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class SafeApiCallTest {
    private interface Api {
        @GET("users/me/")
        suspend fun me(): Response<ResponseBody>

        @GET("users/me/ping/")
        suspend fun ping(): Response<Unit>
    }

    private val server = MockWebServer()
    private lateinit var api: Api

    @Before
    fun setUp() {
        server.start()
        // Set before resolve runs below; with the property unset, resolve keeps the fixed host.
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        api = Retrofit.Builder()
            .baseUrl(ServerAddress.resolve("https://api.app.example/api/v1/"))
            .build()
            .create(Api::class.java)
    }

    @After
    fun tearDown() {
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    @Test
    fun fieldErrorBodyBecomesReadableApiError() = runBlocking {
        // A 400 whose body maps a field to a list of messages. The expected text capitalises the
        // field and joins its messages with a comma.
        server.enqueue(MockResponse().setResponseCode(400).setBody("""{"username":["taken","short"]}"""))

        val result = RetrofitCalls.safeApiCall { api.me() }

        assertEquals("/api/v1/users/me/", server.takeRequest().path)
        result as ApiError2
        assertEquals("Username: taken, short", result.message)
        assertEquals(400, result.httpStatus)
    }

    @Test
    fun noContentIsSuccessAndDroppedConnectionIsNetworkError() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(204))
        // A 204 with no body into Response<Unit> still counts as success.
        assertEquals(NetworkSuccess(Unit), safeApiCall { api.ping() })

        // With the server shut down the next call fails to connect, and the wrapper maps that to
        // an error with an IOException cause and no HTTP status.
        server.shutdown()
        val result = safeApiCall { api.ping() }
        assertTrue(result is ApiError2 && result.cause is java.io.IOException && result.httpStatus == null)
    }

    @Test
    fun unsetSettingKeepsTheFixedHost() {
        System.clearProperty(ServerAddress.PROPERTY)
        assertEquals("https://api.app.example/graphql/", ServerAddress.resolve("https://api.app.example/graphql/"))
    }
}
