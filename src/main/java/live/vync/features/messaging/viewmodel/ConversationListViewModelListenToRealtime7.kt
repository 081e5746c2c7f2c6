/*
 * Logs the channel of each new-message event; other message event types are ignored, and no
 * conversation state changes here.
 */
package live.vync.features.messaging.viewmodel

private suspend fun ConversationListViewModel.listenToRealtime7() {
        galvatoClient.messageEvents.collect { event ->
            when (event.eventType) {
                live.vync.core.realtime.MessageEventType.NEW_MESSAGE -> {
                    logDebug("💬 New message event on ${event.channel}")
                }
                else -> {}
            }
        }
    }
