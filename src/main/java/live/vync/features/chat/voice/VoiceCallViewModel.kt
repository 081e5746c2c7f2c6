/*
 * Turns a voice session's event stream into UI state: one collector started in init maps state
 * changes, caption deltas and amplitude readings onto four StateFlows for call state, transcript,
 * response text and audio level. Caption text is built by appending deltas, and each caption is
 * wiped on its first delta after the session enters a listening or response-started state.
 * startCall and endCall each act at most once, guarded by flags; endCall also forces the Ended
 * state, and onCleared ends the session when the ViewModel is destroyed.
 */
package live.vync.features.chat.voice

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import live.vync.core.voice.AmplitudeEvent
import live.vync.core.voice.ListeningState
import live.vync.core.voice.LiveVoiceSessionImpl
import live.vync.core.voice.Caption as ResponseDeltaEvent
import live.vync.core.voice.ResponseStartedState
import live.vync.core.voice.StateChangedEvent
import live.vync.core.voice.UserCaption as TranscriptDeltaEvent
import live.vync.core.voice.VoiceAction
import live.vync.core.voice.IdleState
import live.vync.core.voice.VoiceCallState
import live.vync.core.voice.VoiceCallStateEnded

@HiltViewModel
class VoiceCallViewModel
    @Inject
    constructor(
        private val session: VoiceAction,
    ) : ViewModel() {
        // Holds IdleState until the session emits its first state change.
        private val callState = MutableStateFlow<VoiceCallState>(IdleState)
        val callStateFlow: StateFlow<VoiceCallState> = callState.asStateFlow()

        private val transcript = MutableStateFlow("")
        val transcriptFlow: StateFlow<String> = transcript.asStateFlow()

        private val responseText = MutableStateFlow("")
        val responseTextFlow: StateFlow<String> = responseText.asStateFlow()

        // Set when listening begins so that the next transcript delta starts a fresh utterance
        // instead of appending to the previous one; clearResponseOnNextText does the same for
        // response text.
        private var clearTranscriptOnNextText = false
        private var isStarted = false
        private var clearResponseOnNextText = false
        private val audioLevel = MutableStateFlow(0f)
        val audioLevelFlow: StateFlow<Float> = audioLevel.asStateFlow()
        private var callEnded = false

        init {
            // A single collector for the whole ViewModel lifetime.
            viewModelScope.launch {
                (session as LiveVoiceSessionImpl).eventFlow.collect { event ->
                    when (event) {
                        is StateChangedEvent -> {
                            callState.value = event.state
                            // Clearing waits for the first delta rather than happening here, so
                            // the previous caption stays visible until new text arrives.
                            if (event.state is ListeningState) {
                                clearTranscriptOnNextText = true
                            }
                            if (event.state is ResponseStartedState) clearResponseOnNextText = true
                        }
                        is TranscriptDeltaEvent -> {
                            if (clearTranscriptOnNextText) {
                                transcript.value = ""
                                clearTranscriptOnNextText = false
                            }
                            transcript.value += event.delta
                        }
                        is ResponseDeltaEvent -> {
                            if (clearResponseOnNextText) {
                                responseText.value = ""
                                clearResponseOnNextText = false
                            }
                            responseText.value += event.delta
                        }
                        is AmplitudeEvent -> {
                            // Readings outside 0..1 are clamped, for example 1.4 becomes 1.0 and
                            // -0.2 becomes 0.
                            val normalized = event.value.coerceIn(0f, 1f)
                            // Soften the frame-to-frame movement of the level.
                            val smoothed = normalized * 0.18f + audioLevel.value * 0.82f
                            // Exponential moving average: starting from 0 with a steady input of
                            // 1.0, the level goes 0.18, then 0.3276, and approaches 1 gradually.
                            audioLevel.value = smoothed
                        }
                    }
                }
            }
        }

        // Runs whether or not endCall already ran, since it does not check callEnded.
        override fun onCleared() {
            (session as LiveVoiceSessionImpl).endSession()
        }

        /**
         * Start the call in [conversationId] (or a new one when null) once; later calls do nothing.
         */
        fun startCall(conversationId: String?) {
            // Repeated calls are ignored even with a different conversationId, so the first id is
            // the one used.
            if (isStarted) return
            isStarted = true
            (session as LiveVoiceSessionImpl).start(conversationId)
        }

        /**
         * End the call once; later calls do nothing.
         */
        fun endCall(reason: String) {
            // The guard keeps the Ended state and endSession() from repeating on later
            // calls.
            if (callEnded) return
            callEnded = true
            // Set directly so observers see the Ended state without waiting for the session to
            // report it.
            callState.value = VoiceCallStateEnded
            (session as LiveVoiceSessionImpl).endSession()
        }

        companion object
    }
