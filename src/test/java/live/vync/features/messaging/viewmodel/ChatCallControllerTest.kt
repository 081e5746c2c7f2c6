package live.vync.features.messaging.viewmodel

import kotlinx.coroutines.runBlocking
import live.social.features.messaging.models.Conversation
import live.social.features.messaging.models.ConversationType
import live.social.features.messaging.models.Participant
import live.vync.core.network.ServerAddress
import live.vync.features.calling.api.CallingApi
import live.vync.features.calling.models.CallRefusal
import live.vync.features.calling.repository.CallRepository
import live.vync.features.explore.JsonApi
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

/** Calling from a chat: whom a conversation rings, and how a refused call comes back. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class ChatCallControllerTest {
    private val server = MockWebServer()
    private lateinit var controller: ChatCallController

    @Before
    fun setUp() {
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        controller = ChatCallController(CallRepository(JsonApi.create(CallingApi::class.java)))
    }

    @After
    fun tearDown() {
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    @Test
    fun aDirectCallRingsTheOtherParticipantAndARefusalCarriesItsReason() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(403).setBody("""{"code":"call_not_allowed","reason":"chat_setting"}"""))
        val conversation = Conversation(
            id = "c1",
            conversationType = ConversationType.INDIVIDUAL,
            participants = listOf(Participant(id = "me"), Participant(id = "them")),
        )

        val refusal = controller.start(conversation, currentUserId = "me", isVideo = true)

        assertEquals(NotAccepting(CallRefusal.Reason.CHAT_SETTING), refusal)
        val body = server.takeRequest().body.readUtf8()
        assertTrue(body, body.contains("\"target_user_id\":\"them\"") && body.contains("\"conversation_id\":\"c1\""))
    }

    @Test
    fun aChannelTakesNoCallsAndNothingIsSent() = runBlocking {
        val refusal = controller.start(Conversation(id = "ch", conversationType = ConversationType.CHANNEL), "me", false)

        assertTrue(refusal is MessageState)
        assertEquals(0, server.requestCount)
        assertNull(controller.activeCall.value)
    }
}
