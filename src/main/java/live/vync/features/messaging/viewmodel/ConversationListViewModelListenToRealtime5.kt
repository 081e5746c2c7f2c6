/*
 * Logs only unsubscribe events, with their channel, from the subscription stream; other event
 * types reach the empty branch and are ignored.
 */
package live.vync.features.messaging.viewmodel

private suspend fun ConversationListViewModel.listenToRealtime5() {
        galvatoClient.subscriptionEvents.collect { event ->
            when (event.type) {
                live.vync.core.realtime.SubscriptionEventType.UNSUBSCRIBED -> {
                    logDebug("👋 Unsubscribed from ${event.channel}")
                }
                else -> {}
            }
        }
    }
