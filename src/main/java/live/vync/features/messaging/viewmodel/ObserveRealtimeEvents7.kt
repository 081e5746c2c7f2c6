/*
 * Handles realtime deletions: the cached message gets null content, isDeleted and deletedBy, and
 * any call-history entry whose metadata links to it is marked the same way.
 */
package live.vync.features.messaging.viewmodel

private suspend fun ChatViewModel.observeRealtimeEvents7() {
        galvatoClient.messageDeleted.collect { evt ->
            val convState = _conversations.value[evt.conversationId] ?: return@collect
            val msg = convState.messages.find { it.id == evt.messageId } ?: return@collect
            updateMessage(evt.conversationId, msg.copy(
                content = null,
                isDeleted = true,
                deletedBy = evt.deletedBy,
            ))
            // Also mark matching call message as deleted in CALL_HISTORY conversation
            val matchingCall = _conversations.value[CALL_HISTORY_ID]?.messages
                ?.find { it.metadata().contains("\"linkedMessageId\":\"${evt.messageId}\"") }
            // The link is found by a raw substring match on the metadata JSON text, so it depends
            // on that exact key and value layout.
            if (matchingCall != null) {
                updateMessage(CALL_HISTORY_ID, matchingCall.copy(
                    content = null,
                    isDeleted = true,
                    deletedBy = evt.deletedBy,
                ))
            }
        }
    }
