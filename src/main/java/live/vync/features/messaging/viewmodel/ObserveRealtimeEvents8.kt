/*
 * Records each presence update in userPresence and refreshes the open conversation's UI only when
 * one is selected.
 */
package live.vync.features.messaging.viewmodel

private suspend fun ChatViewModel.observeRealtimeEvents8() {
        galvatoClient.presenceUpdate.collect { event ->
            userPresence[event.userId] = PresenceData(event.status, event.lastSeen)
            if (_selectedConversationId.value != null) refreshSelectedConversationUI()
        }
    }
