package live.vync.features.messaging.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import live.social.R

/**
 * Collects the realtime client's streams into the room screen.
 */
private fun ChatViewModel.observeRealtimeEvents() {
    // Track whether the room view is currently connected to live chat.
    viewModelScope.launch {
        // Each stream gets its own launch because collect suspends, so one coroutine would never
        // reach the later streams. update applies the copy atomically against other writers of
        // _state.
        galvatoClient.connectionState.collect { connected ->
            _state.update { it.copy(isConnected = connected) }
        }
    }
    // Surface transport-level errors as chat UI alerts.
    viewModelScope.launch {
        // The transport message is passed as the format argument of the alert string.
        galvatoClient.errorEvents.collect { message ->
            messageLoadRequests.emit(appContext.getString(R.string.chat_alert_transport_error, message))
        }
    }
    // React to channel subscribe results and keep local subscription state in sync.
    viewModelScope.launch {
        galvatoClient.subscriptionEvents.collect { event ->
            handleSubscriptionEvent(event)
        }
    }
    // Merge live typing notices into the typing indicator row.
    viewModelScope.launch {
        galvatoClient.typing.collect { event ->
            handleTypingEvent(event)
        }
    }
    // Process catch-up messages from Galvato history.
    viewModelScope.launch {
        // History catch-up goes through the same handler as media sends, so all message merging
        // happens in one place.
        galvatoClient.historyEvents.collect { event ->
            handleMessageEvent(event)
        }
    }
    // Merge presence updates into room membership and online-state UI.
    viewModelScope.launch {
        galvatoClient.presenceEvents.collect { event ->
            handlePresenceEvent(event)
        }
    }
}
