/*
 * Tests the calling layer's server requests and its telecom connection against a MockWebServer on
 * localhost. setUp points the server-address setting at that server and then builds the Retrofit
 * API, so every request the repository or endCallOnServer makes lands there with its /api/v1/ path
 * kept. Each test queues its responses first, runs the calls, and then reads the recorded requests
 * back in the order they arrived. The connection tests build the service by hand and give it a
 * repository over the same API.
 */
package live.vync.features.calling

import android.app.NotificationManager
import android.os.Bundle
import android.telecom.Connection
import android.telecom.ConnectionRequest
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import live.vync.core.network.ServerAddress
import live.vync.features.calling.api.CallingApi
import live.vync.features.calling.models.CallNotAllowedException
import live.vync.features.calling.models.CallRefusal
import live.vync.features.calling.repository.CallRepository
import live.vync.features.calling.screens.endCallOnServer
import live.vync.features.calling.service.CallConnectionService
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.util.concurrent.TimeUnit

/** Calls against a server on localhost that the server-address setting names. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class CallJobsTest {
    /**
     * JUnit creates a new instance for each test, so each test gets its own server with an empty
     * response queue.
     */
    private val server = MockWebServer()
    /**
     * Built in setUp only after the property is set, because the base URL is resolved when the API
     * is built.
     */
    private lateinit var api: CallingApi

    @Before
    fun setUp() {
        // Started first so that url() below reports the port it is really bound to.
        server.start()
        // Holds the server's root URL; the resolve call below depends on this property being set
        // already.
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        // The converter ignores unknown keys, so a response with extra fields still parses.
        api = Retrofit.Builder()
            .baseUrl(ServerAddress.resolve("https://api.app.example/api/v1/"))
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(CallingApi::class.java)
    }

    @After
    fun tearDown() {
        // Cleared so that later tests in the same JVM do not resolve to a server that has been
        // shut down.
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    /**
     * The smallest call response the repository accepts; its call_id "c1" is what the direct-call
     * test reads back.
     */
    private val callBody = """{"call_id":"c1","room_token":"t","room_name":"r","server_url":"ws://127.0.0.1:1"}"""

    @Test
    fun directVideoCallSendsTargetAndType() = runBlocking {
        server.enqueue(MockResponse().setBody(callBody))
        val result = CallRepository(api).startDirectCall("u2", isVideo = true, conversationId = "conv")
        assertEquals("c1", result.getOrThrow().call_id)
        val request = server.takeRequest()
        assertEquals("/api/v1/calls/start", request.path)
        val sent = request.body.readUtf8()
        // The sent body is the failure message. The check matches raw JSON text, so key names and
        // compact formatting both matter.
        assertTrue(sent, sent.contains("\"target_user_id\":\"u2\"") && sent.contains("\"type\":\"video\""))
    }

    @Test
    fun groupAudioCallDropsDuplicateAndEmptyParticipants() = runBlocking {
        server.enqueue(MockResponse().setBody(callBody))
        server.enqueue(MockResponse().setBody(callBody))
        // The duplicate "a" must be dropped while the order is kept, giving ["a","b"].
        CallRepository(api).startGroupCall("conv", isVideo = false, participantIds = listOf("a", "a", "b"))
        CallRepository(api).startGroupCall("conv", isVideo = false, participantIds = emptyList())
        val first = server.takeRequest().body.readUtf8()
        assertTrue(first, first.contains("\"participant_ids\":[\"a\",\"b\"]") && first.contains("\"type\":\"audio\""))
        // An empty participant list must not be sent as a JSON array under participant_ids.
        assertFalse(server.takeRequest().body.readUtf8().contains("participant_ids\":["))
    }

    @Test
    fun refusedCallFailsWithItsReason() = runBlocking {
        // A 403 whose body carries a code and reason must become a CallNotAllowedException, with
        // "chat_setting" mapped to CHAT_SETTING.
        server.enqueue(MockResponse().setResponseCode(403).setBody("""{"code":"call_not_allowed","reason":"chat_setting"}"""))
        val error = CallRepository(api).startCall("u2", isVideo = false).exceptionOrNull()
        // The cast throws if any other error comes back, which fails the test.
        assertEquals(CallRefusal.Reason.CHAT_SETTING, (error as CallNotAllowedException).reason)
    }

    @Test
    fun incomingCallRingsThenAnswers() {
        // get() without create() skips the service's onCreate, so the repository is assigned by
        // hand.
        val service = Robolectric.buildService(CallConnectionService::class.java).get()
        service.callRepository = CallRepository(api)
        val extras = Bundle().apply {
            putString("call_id", "c9")
            putString("caller_name", "Ann")
            putString("call_type", "audio")
        }
        // The extras carry the call id, the caller's name and the call type that the connection
        // reads.
        val connection = service.onCreateIncomingConnection(null, ConnectionRequest(null, null, extras))
        assertEquals(Connection.STATE_RINGING, connection.state)
        assertEquals("Ann", connection.callerDisplayName)
        // No response is queued, and the state is checked right after the call, so answering must
        // switch to active on its own.
        connection.onAnswer()
        assertEquals(Connection.STATE_ACTIVE, connection.state)
    }

    @Test
    fun rejectedIncomingCallIsDeclinedOnServer() {
        // An empty 200 response for the decline request.
        server.enqueue(MockResponse())
        val service = Robolectric.buildService(CallConnectionService::class.java).get()
        service.callRepository = CallRepository(api)
        val extras = Bundle().apply { putString("call_id", "c9") }
        val connection = service.onCreateIncomingConnection(null, ConnectionRequest(null, null, extras))
        connection.onReject()
        assertEquals(Connection.STATE_DISCONNECTED, connection.state)
        // The decline is sent after onReject returns, so the read waits up to five seconds; a null
        // path fails the assert.
        assertEquals("/api/v1/calls/c9/decline", server.takeRequest(5, TimeUnit.SECONDS)?.path)
    }

    @Test
    fun ringingNotificationGoesWhenTheCallerHangsUp() {
        val service = Robolectric.buildService(CallConnectionService::class.java).get()
        service.callRepository = CallRepository(api)
        val extras = Bundle().apply { putString("call_id", "c9") }
        val connection = service.onCreateIncomingConnection(null, ConnectionRequest(null, null, extras))
        // Posts the ringing notification that the shadow manager counts.
        connection.onShowIncomingCallUi()
        val notifications = shadowOf(service.getSystemService(NotificationManager::class.java))
        assertEquals(1, notifications.size())
        // Aborting must remove the notification posted above, leaving none.
        connection.onAbort()
        assertEquals(0, notifications.size())
    }

    @Test
    fun endCancelsWhileRingingLeavesGroupEndsOneToOne() = runBlocking {
        // One empty response for each of the three end requests below.
        repeat(3) { server.enqueue(MockResponse()) }
        // While the call still rings the request is cancel; once it stops ringing, a group call
        // leaves and a one-to-one call ends, in the order asserted below.
        endCallOnServer(api, "c1", isGroupCall = false, stillCalling = true)
        endCallOnServer(api, "c1", isGroupCall = true, stillCalling = false)
        endCallOnServer(api, "c1", isGroupCall = false, stillCalling = false)
        assertEquals("/api/v1/calls/c1/cancel", server.takeRequest().path)
        assertEquals("/api/v1/calls/c1/leave", server.takeRequest().path)
        assertEquals("/api/v1/calls/c1/end", server.takeRequest().path)
    }
}
