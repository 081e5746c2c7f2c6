/*
 * Collects presence events and discards each one without acting on it.
 */
package live.vync.features.messaging.viewmodel

private suspend fun ConversationListViewModel.listenToRealtime6() {
        galvatoClient.presenceEvents.collect { }
    }
