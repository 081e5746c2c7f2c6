package live.vync.features.messaging.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Sends queued or finished media uploads into the shared message update handler.
 */
private fun ChatViewModel.observeMediaSends() {
    // Collect send coordinator state changes and forward them to message merge logic.
    viewModelScope.launch {
        // distinctUntilChanged drops a mapped event equal to the previous one, so one state is not
        // handled twice in a row.
        sendCoordinator.sendState
            .map { state -> toMessageEvent(state) }
            .distinctUntilChanged()
            .collect { event ->
                handleMessageEvent(event)
            }
    }
    // Surface media-only send failures to the snackbar path.
    viewModelScope.launch {
        // This needs its own coroutine because the collect above suspends and never returns.
        sendCoordinator.sendErrors.collect { error ->
            messageLoadRequests.emit(error.message)
        }
    }
}
