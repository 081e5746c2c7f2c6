/*
 * Handles a search submit. Nothing happens while a search runs, a blank query sets NoMatches, and
 * a new query starts searchAndUpdate in viewModelScope.
 */
package live.vync.features.cylara.watch

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class WatchPickerSubmitAction(private val receiver: WatchPickerViewModel) : Function0<Unit> {
    override fun invoke() {
        val state = receiver.uiState
        val value = state.value
        if (!value.searching) {
            val query = value.query.trim()
            if (query.isEmpty()) {
                state.update { it.copy(result = NoMatches) }
            } else if (query != receiver.submittedQuery) {
                // Repeating the last submitted query starts no new search.
                state.update { it.copy(searching = true) }
                // searching is already true when this runs, so further submits during the search
                // stop at the check above.
                receiver.viewModelScope.launch {
                    receiver.searchAndUpdate(query)
                }
            }
        }
    }
}
