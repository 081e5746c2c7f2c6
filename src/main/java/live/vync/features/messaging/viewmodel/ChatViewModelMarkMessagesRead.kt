/*
 * Collects the ids of messages sent by others and hands them to the read-receipt queue in one
 * call. The call is skipped when there are none.
 */
package live.vync.features.messaging.viewmodel

import androidx.lifecycle.viewModelScope
import live.social.features.messaging.models.Message

internal fun ChatViewModel.markMessagesRead(messages: List<Message>, conversationId: String, userId: String) {
        // Only messages from other senders get read receipts.
        val toMark = messages.asSequence().filter { it.senderId != userId }.map { it.id }.toList()
        if (toMark.isNotEmpty()) {
            readReceipts.queue(viewModelScope, conversationId, toMark)
        }
    }
