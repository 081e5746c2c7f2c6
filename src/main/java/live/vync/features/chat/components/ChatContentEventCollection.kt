package live.vync.features.chat.components

import android.content.Context
import live.vync.features.chat.viewmodel.ChatViewModel

/**
 * Collects [ChatViewModel.eventFlow] with a [ChatEventCollector] for as long as the
 * calling coroutine is active.
 */
internal suspend fun ChatViewModel.collectChatEvents(
    context: Context,
    currentUserId: String,
    onSendTranslated: (String) -> Unit,
    otherParticipantName: String,
    conversationId: String,
) {
    // A single collector instance handles every event. This call returns only when the flow
    // completes or the calling coroutine is cancelled.
    eventFlow.collect(
        ChatEventCollector(
            context = context,
            currentUserId = currentUserId,
            onSendTranslated = onSendTranslated,
            otherParticipantName = otherParticipantName,
            conversationId = conversationId,
        ),
    )
}
