package live.vync.features.messaging.viewmodel

import live.vync.features.calling.models.CallRefusal
import live.social.features.messaging.models.Conversation

/**
 * Starts a call in [conversation] through the call controller. A refusal is surfaced by
 * emitting its localised reason on [ChatViewModel.messageLoadRequests].
 */
internal suspend fun ChatViewModel.initiateCallBody(conversation: Conversation, withVideo: Boolean) {
    // The busy flag is cleared on both success and failure paths.
    try {
        // A null refusal means the call started and nothing is emitted.
        val refusal = callController.startCall(conversation, currentUserId, withVideo)
        if (refusal != null) {
            val reason = when (refusal) {
                is CallStartRefusal.MessageState -> refusal.text
                is CallStartRefusal.NotAccepting -> appContext.getString(CallRefusal.messageRes(refusal.reason))
            }
            messageLoadRequests.emit(reason)
        }
    } finally {
        // A finally block also runs on exceptions and cancellation, so busyState never stays true.
        busyState.value = false
    }
}
