/*
 * Drives TokenRefreshAuthenticator through a real OkHttp client against a MockWebServer. It passes
 * four lambdas over this class's fields: the first returns the refresh token, the second the
 * access token, the third saves a new pair and the fourth counts session ends. Each test queues
 * the first response, then the refresh endpoint's answer, then any retried response, and reads the
 * requests back in that order. The cases are a refresh followed by a retry, a rejected refresh
 * token, a server error, missing tokens and a request that was already retried.
 */
package live.vync.core.network

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A 401 from the app's server is answered by refreshing the token at the refresh address, which the setting points here. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class TokenRefreshAuthenticatorTest {
    private val server = MockWebServer()
    private var access: String? = "old-access"
    private var refresh: String? = "refresh-1"
    /**
     * Every pair given to the save lambda, in order.
     */
    private val saved = mutableListOf<Pair<String, String>>()
    /**
     * Counts calls to the session-end lambda.
     */
    private var sessionEnded = 0

    private val authenticator = TokenRefreshAuthenticator(
        { refresh },
        { access },
        { a: String, r: String -> saved += a to r; access = a; refresh = r },
        { sessionEnded++ },
    )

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

    /**
     * The interceptor adds a Bearer header from the access field on every attempt, including the
     * authenticator's retry. By the time of the retry, the save lambda has already replaced that
     * field.
     */
    private fun clientCall(): okhttp3.Response {
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $access").build())
            }
            .authenticator(authenticator)
            .build()
        // The request goes to the same server as the refresh call, so one response queue answers
        // both.
        return client.newCall(Request.Builder().url(server.url("/api/v1/users/me/")).build()).execute()
    }

    @Test
    fun unauthorizedRequestIsRetriedWithTheRefreshedToken() {
        server.enqueue(MockResponse().setResponseCode(401))
        server.enqueue(MockResponse().setBody("""{"access":"new-access"}"""))
        server.enqueue(MockResponse().setBody("ok"))

        clientCall().use { assertEquals("ok", it.body!!.string()) }

        // Takes the first request, the one that got the 401.
        server.takeRequest()
        val refreshCall = server.takeRequest()
        assertEquals("/api/v1/auth/token/refresh/", refreshCall.path)
        // The refresh request body carries the stored refresh token.
        assertTrue(refreshCall.body.readUtf8().contains("refresh-1"))
        val retried = server.takeRequest()
        assertEquals("Bearer new-access", retried.getHeader("Authorization"))
        // The retry carries a count of 1. A request that already carries it gets no second
        // refresh, as aRequestAlreadyRetriedIsNotRetriedAgain shows.
        assertEquals("1", retried.getHeader("X-Retry-Count"))
        // The server sent no rotated refresh token, so the current one is saved again with the new access token.
        assertEquals(listOf("new-access" to "refresh-1"), saved)
    }

    @Test
    fun rejectedRefreshTokenEndsTheSession() {
        server.enqueue(MockResponse().setResponseCode(401))
        // A 400 whose body names token_not_valid counts as a rejected refresh token. The session
        // ends, nothing is saved, and the caller gets the first 401.
        server.enqueue(MockResponse().setResponseCode(400).setBody("""{"code":"token_not_valid"}"""))

        clientCall().use { assertEquals(401, it.code) }

        assertEquals(1, sessionEnded)
        assertTrue(saved.isEmpty())
    }

    @Test
    fun serverErrorOnRefreshKeepsTheSession() {
        server.enqueue(MockResponse().setResponseCode(401))
        // A 500 from the refresh endpoint leaves the 401 as it is and does not end the session.
        server.enqueue(MockResponse().setResponseCode(500))

        clientCall().use { assertEquals(401, it.code) }

        assertEquals(0, sessionEnded)
        server.enqueue(MockResponse().setResponseCode(400).setBody("bad request"))
        // A 400 that names no token problem is a failure too, not a rejection.
        assertTrue(TokenRefreshAuthenticator.refreshToken(authenticator) is FailedRefresh)
    }

    @Test
    fun noRefreshTokenMakesNoCall() {
        refresh = null
        // With no refresh token, refreshToken returns the SkippedRefresh instance and sends
        // nothing to the server.
        assertTrue(TokenRefreshAuthenticator.refreshToken(authenticator) === SkippedRefresh.INSTANCE)
        assertEquals(0, server.requestCount)
        access = null
        server.enqueue(MockResponse().setResponseCode(401))
        clientCall().use { assertEquals(401, it.code) }
        // Neither token is held, so there is no session to end.
        assertEquals(0, sessionEnded)
    }

    @Test
    fun aRequestAlreadyRetriedIsNotRetriedAgain() {
        server.enqueue(MockResponse().setResponseCode(401))
        val client = OkHttpClient.Builder().authenticator(authenticator).build()
        // A request that already carries X-Retry-Count 1 gets its 401 back as it is. Only that one
        // request reaches the server, and nothing is saved.
        val request = Request.Builder().url(server.url("/x")).header("X-Retry-Count", "1").build()
        client.newCall(request).execute().use { assertEquals(401, it.code) }
        assertEquals(1, server.requestCount)
        assertNull(saved.firstOrNull())
    }
}
