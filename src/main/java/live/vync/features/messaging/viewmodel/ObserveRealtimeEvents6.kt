package live.vync.features.messaging.viewmodel

import kotlinx.coroutines.flow.update
import live.social.features.messaging.models.MessageStatus

private suspend fun ChatViewModel.observeRealtimeEvents6() {
        galvatoClient.readReceipt.collect { receipt ->
            val convState = _conversations.value[receipt.conversationId] ?: return@collect
            var hasUnread = false
            val updated = convState.messages.map { msg ->
                if (msg.conversationId != receipt.conversationId) return@map msg
                // A receipt marks a message read only if it was created at or before lastReadAt
                // and was sent by someone other than the reader.
                if (msg.createdAt <= receipt.lastReadAt &&
                    msg.senderId != receipt.userId &&
                    msg.status != MessageStatus.READ
                ) {
                    hasUnread = true
                    msg.copy(
                        status = MessageStatus.READ,
                        readBy = (msg.readBy + receipt.userId).distinct(),
                    )
                } else {
                    // Otherwise the message counts toward hasUnread if it is from someone other
                    // than the reader and is neither READ nor SENDING.
                    hasUnread = hasUnread || (msg.senderId != receipt.userId &&
                        msg.status != MessageStatus.READ &&
                        msg.status != MessageStatus.SENDING)
                    msg
                }
            }
            _conversations.update { map ->
                map + (receipt.conversationId to convState.copy(messages = updated, hasUnread = hasUnread))
            }
        }
    }
