/*
 * Applies realtime reaction-removed events by dropping the event's user from every emoji's user
 * list on the matching message, then writing it back through updateMessage.
 */
package live.vync.features.messaging.viewmodel

private suspend fun ChatViewModel.observeRealtimeEvents5() {
        galvatoClient.reactionRemoved.collect { event ->
            val convState = _conversations.value[event.conversationId] ?: return@collect
            val existing = convState.messages.find { it.id == event.messageId }
            if (existing != null) {
                // Remove only the specific user's emoji entry, not the whole key
                val updated = existing.reactions.mapValues { (_, users) ->
                    users.filter { it != event.userId }.toMutableList()
                }.filterValues { it.isNotEmpty() }
                // For example {x=[a, b], y=[a]} minus user a becomes {x=[b]}; events for unknown
                // conversations or messages are ignored.
                updateMessage(event.conversationId, existing.copy(reactions = updated))
            }
        }
    }
