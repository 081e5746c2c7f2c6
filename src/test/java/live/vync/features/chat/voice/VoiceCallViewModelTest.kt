/*
 * Feeds JSON frames to VoiceSocketListener as if the server had sent them, then reads the flows of
 * a VoiceCallViewModel bound to the same LiveVoiceSessionImpl. No socket connects: the listener
 * only needs a WebSocket to pass along, and the stub answers every call without effect. After each
 * frame the main looper is drained, so updates posted there are visible before the asserts. JUnit
 * builds a fresh instance for each test, so each test gets its own session, listener and view
 * model.
 */
package live.vync.features.chat.voice

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import live.vync.core.storage.StorageManager
import live.vync.core.voice.EndReasonLookup
import live.vync.core.voice.ListeningState
import live.vync.core.voice.LiveVoiceSessionImpl
import live.vync.core.voice.ResponseStartedState
import live.vync.core.voice.SessionEndReason
import live.vync.core.voice.SessionEnded
import live.vync.core.voice.VoiceSocketListener
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okio.ByteString
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The AI voice call: server frames reach the call screen's state, transcript and reply text. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, sdk = [35])
class VoiceCallViewModelTest {
    /**
     * A do-nothing WebSocket: sends and closes report success, and its request URL is never
     * contacted.
     */
    private val socket = object : WebSocket {
        override fun request(): Request = Request.Builder().url("http://127.0.0.1/").build()
        override fun queueSize(): Long = 0
        override fun send(text: String): Boolean = true
        override fun send(bytes: ByteString): Boolean = true
        override fun close(code: Int, reason: String?): Boolean = true
        override fun cancel() = Unit
    }
    private val session =
        LiveVoiceSessionImpl(OkHttpClient(), StorageManager(ApplicationProvider.getApplicationContext<Context>()))
    private val listener = VoiceSocketListener(session)
    private val viewModel = VoiceCallViewModel(session)

    private fun frame(json: String) {
        listener.onMessage(socket, json)
        // Runs whatever the frame posted to the main looper before returning.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun framesDriveTheCallStateAndCaptions() {
        // Drained once first, so any work the view model queued when it was built runs before the
        // first frame.
        shadowOf(Looper.getMainLooper()).idle()
        frame("""{"type":"user_caption","text":"Hel"}""")
        // user_caption texts are deltas appended to the transcript: "Hel" + "lo" gives "Hello".
        frame("""{"type":"user_caption","text":"lo"}""")
        assertEquals("Hello", viewModel.transcriptFlow.value)

        frame("""{"type":"state","state":"speaking"}""")
        assertEquals(ResponseStartedState, viewModel.callStateFlow.value)
        frame("""{"type":"caption","text":"Hi there"}""")
        assertEquals("Hi there", viewModel.responseTextFlow.value)

        // A new listening turn keeps the old transcript until its first delta, then replaces it.
        frame("""{"type":"state","state":"interrupted"}""")
        assertEquals(ListeningState, viewModel.callStateFlow.value)
        assertEquals("Hello", viewModel.transcriptFlow.value)
        frame("""{"type":"user_caption","text":"Next"}""")
        assertEquals("Next", viewModel.transcriptFlow.value)

        // The error frame's code is mapped to a SessionEndReason, and the call state becomes
        // SessionEnded with that reason.
        frame("""{"type":"error","code":"budget_exhausted"}""")
        assertEquals(SessionEnded(SessionEndReason.BUDGET_EXHAUSTED), viewModel.callStateFlow.value)
    }

    @Test
    fun unknownOrMissingEndCodesEndAsUserEnded() {
        assertEquals(SessionEndReason.CONSENT_REQUIRED, EndReasonLookup.fromValue("consent_required"))
        assertEquals(SessionEndReason.USER_ENDED, EndReasonLookup.fromValue("no_such_code"))
        assertEquals(SessionEndReason.USER_ENDED, EndReasonLookup.fromValue(null))
    }
}
