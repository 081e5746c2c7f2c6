/*
 * Holds two callable click handlers that capture everything they need at construction: one records
 * a poll vote locally, then reports it, and one either sends typed text or drives voice recording.
 */
package live.vync.features.home.components

import androidx.compose.runtime.MutableState
import live.social.features.home.models.PollOption
import live.vync.features.messaging.components.organisms.VoiceRecordingUiState
import live.social.features.messaging.models.MessageType

class PollVoteAction(val isClosed: Boolean, val isReadOnly: Boolean, val option: PollOption,
    val hasVotedState: MutableState<Boolean>, val onPollVoteUi: (String?) -> Unit,
    val votedOptionIdState: MutableState<String?>, val totalVotesState: MutableState<Int>,
    val pollOptionsState: MutableState<List<PollOption>?>) : () -> Unit {
    override fun invoke() {
        // A repeat tap, a closed poll or a read-only view leaves every state unchanged.
        if (hasVotedState.value || isClosed || isReadOnly) return

        // An option with a null id is ignored and does not mark the poll as voted.
        val optionId = option.id ?: return
        hasVotedState.value = true
        votedOptionIdState.value = optionId
        totalVotesState.value = totalVotesState.value + 1
        pollOptionsState.value = pollOptionsState.value?.map {
            // A null count is treated as 0, so the chosen option goes from null to 1; other
            // options are copied through untouched.
            if (it.id == optionId) it.copy(voteCount = (it.voteCount ?: 0) + 1) else it
        }
        // The callback runs only after the local state shows the vote.
        onPollVoteUi(optionId)
    }
}

class MessageComposerAction(val hasText: Boolean, val onSend: (String, MessageType, Any?) -> Unit,
    val onComposingChange: (Boolean) -> Unit, val recordingState: VoiceRecordingUiState,
    val onFinishRecording: () -> Unit, val isVoiceEnabled: Boolean, val onStartRecording: (() -> Unit)?,
    val textState: MutableState<String>) : () -> Unit {
    /**
     * hasText is fixed at construction, so this branch follows the text state as it was when the
     * action was created.
     */
    override fun invoke() {
        if (hasText) {
            // The text is trimmed before sending, and the field is then cleared and composing
            // turned off.
            onSend(textState.value.trim(), MessageType.TEXT, null)
            textState.value = ""
            onComposingChange(false)
        } else if (recordingState.isRecording) {
            onFinishRecording()
        } else if (isVoiceEnabled && onStartRecording != null) {
            // Recording starts only when voice is enabled and a start callback exists; otherwise
            // the tap does nothing.
            onStartRecording.invoke()
        }
    }
}
