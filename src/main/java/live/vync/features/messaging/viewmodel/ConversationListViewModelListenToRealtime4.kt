/*
 * Logs each connection lifecycle event from the realtime client, adding the disconnect reason or
 * error message where the event carries one; no view model state changes here.
 */
package live.vync.features.messaging.viewmodel

private suspend fun ConversationListViewModel.listenToRealtime4() {
        // Collection suspends until the flow completes or the calling coroutine is cancelled.
        galvatoClient.connectionEvents.collect { event ->
            when (event) {
                is live.vync.core.realtime.ConnectionEvent.Connected -> {
                    logInfo("🟢 Galvato Socket Connected")
                }
                is live.vync.core.realtime.ConnectionEvent.Disconnected -> {
                    logInfo("🔴 Galvato Disconnected: ${event.reason}")
                }
                is live.vync.core.realtime.ConnectionEvent.Connecting -> {
                    logInfo("🔄 Galvato Connecting...")
                }
                is live.vync.core.realtime.ConnectionEvent.Error -> {
                    logError("❌ Galvato Error: ${event.message}")
                }
            }
        }
    }
