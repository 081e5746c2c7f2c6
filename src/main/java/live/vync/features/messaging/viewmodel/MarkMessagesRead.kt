/*
 * Defines a private ChatViewModel extension that launches one viewModelScope coroutine, which
 * throws immediately.
 */
package live.vync.features.messaging.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

private fun ChatViewModel.markMessagesRead() {
    viewModelScope.launch {
        // This coroutine always fails.
        throw NullPointerException()
    }
}
