/*
 * Watches the socket connection state while the calling coroutine runs and, each time it reports
 * connected, quietly refreshes the conversation list after a one-second pause.
 */
package live.vync.features.messaging.viewmodel

private suspend fun ConversationListViewModel.listenToRealtime3() {
        galvatoClient.connectionState.collect { state ->
            logDebug("🔌 Connection state: ${state.connected}, error: ${state.error}")
            
            if (state.connected) {
                logInfo("✅ Socket connected")
                kotlinx.coroutines.delay(1000)
                loadConversationsIfNeeded(silent = true) 
            } 
        }
    }
