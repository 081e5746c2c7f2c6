/*
 * Runs ChatCallController against AppServer, which is started once for the whole class, using the
 * app's own messaging API and call repository providers. The first test registers two users,
 * records a follow between them in the store, creates a direct conversation as the caller and
 * signs in as the caller. It then listens on the store's bus to record every channel and payload
 * published. Assertions look for "call_invited" and "call_ended" payloads on the callee's
 * "user:<id>" channel. Afterwards the callee turns calls off, and the second start must come back
 * refused with the chat-setting reason.
 */
package live.vync.features.messaging.viewmodel

import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import live.social.features.messaging.models.Conversation
import live.social.features.messaging.models.ConversationType
import live.vync.core.AppServer
import live.vync.features.calling.models.CallRefusal
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Calling from a chat, on the server replacement through the app's own call repository: a direct call rings the other
 * participant on their realtime channel and ends for both; a chat whose callee turned calls off refuses with that
 * reason; a channel takes no calls.
 */
@RunWith(RobolectricTestRunner::class)
class ChatCallControllerTest {
    /**
     * Reads the "type" entry of a bus payload, which the cast assumes is a map.
     */
    @Suppress("UNCHECKED_CAST")
    private fun type(payload: Any?) = (payload as Map<String, Any?>)["type"]

    @Test
    fun aDirectCallRingsTheCalleeAndEndsAndARefusalCarriesItsReason() = runBlocking {
        val ana = AppServer.register("ana@vync.test", "Ana Lima")
        val bo = AppServer.register("bo@vync.test", "Bo Reyes")
        AppServer.store.following(bo.id) += ana.id
        // The caller creates the individual conversation; its "id" is then used to fetch the same
        // conversation through the app's API.
        val id = ana.post("messaging/conversations", mapOf("conversation_type" to "individual", "participant_ids" to listOf(bo.id)))["id"] as String
        AppServer.signIn("ana@vync.test")
        val heard = CopyOnWriteArrayList<Pair<String, Any?>>()
        // A thread-safe list collects every publication; stop() ends the listener before the
        // settings change, so later events are not recorded.
        val stop = AppServer.store.bus.listen { channel, payload -> heard += channel to payload }
        val conversation = AppServer.app.messagingApiProvider.get().getConversation(id).body()!!
        val repository = AppServer.app.callRepositoryProvider.get()
        val controller = ChatCallController(repository)

        // start returns null when the call goes ahead, and activeCall then holds the call whose id
        // is ended below.
        assertNull(controller.start(conversation, ana.id, isVideo = false))
        val callId = controller.activeCall.value!!.call_id
        // Passing heard.toString() as the message prints everything published if the assertion
        // fails.
        assertTrue(heard.toString(), heard.any { it.first == "user:${bo.id}" && type(it.second) == "call_invited" })
        assertTrue(repository.endCall(callId).isSuccess)
        assertTrue(heard.toString(), heard.any { it.first == "user:${bo.id}" && type(it.second) == "call_ended" })
        stop()

        // The callee turns off allow_calls; the Conversation fetched earlier is passed to start
        // again unchanged.
        bo.patch("messaging/conversations/$id/settings", mapOf("allow_calls" to false))
        assertEquals(NotAccepting(CallRefusal.Reason.CHAT_SETTING), controller.start(conversation, ana.id, isVideo = true))
    }

    @Test
    fun aChannelTakesNoCallsAndNothingIsSent() = runBlocking {
        val controller = ChatCallController(AppServer.app.callRepositoryProvider.get())
        // A Conversation built locally with type CHANNEL; no conversation with id "ch" is created
        // on the server.
        val refusal = controller.start(Conversation(id = "ch", conversationType = ConversationType.CHANNEL), "me", false)

        // This refusal is a MessageState rather than NotAccepting, and no call becomes active.
        assertTrue(refusal is MessageState)
        assertNull(controller.activeCall.value)
    }

    companion object {
        /**
         * Both tests share one AppServer and its store, so users registered in one test remain for
         * the other.
         */
        @JvmStatic @BeforeClass fun beforeTheApp() { AppServer.start() }
        @JvmStatic @AfterClass fun clearServer() { AppServer.stop() }
    }
}
