/*
 * Reacts to realtime call events: an ended call emits a CallEnded action and clears the active
 * call IDs if it was the active conversation, while a call message sets the active call event ID
 * and is passed on as a received message.
 */
package live.vync.features.messaging.viewmodel

    private suspend fun ChatViewModel.observeRealtimeEvents9() {
        galvatoClient.callEvent.collect { event ->
            if (event.type == "call.ended") {
                _messageActions.tryEmit(MessageAction.CallEnded(event.channelId))
                if (_activeCallConversationId.value == event.channelId) {
                    _activeCallConversationId.value = null
                    _activeCallEventId.value = null
                }
            } else if (event.type == "call.message" && event.callEventId != null) {
                // Track the active call event ID
                _activeCallEventId.value = event.callEventId

                // Transform the call message content to human-readable text
                event.message?.let { msg ->
                    val rawContent = msg.content ?: ""
                    // When parseCallMessage returns null the message is delivered with its raw
                    // content unchanged.
                    val readableContent = parseCallMessage(rawContent, msg.senderId)
                    val transformedMsg = if (readableContent != null) msg.copy(content = readableContent) else msg
                    onMessageReceived(transformedMsg)
                }
            }
        }
    }
