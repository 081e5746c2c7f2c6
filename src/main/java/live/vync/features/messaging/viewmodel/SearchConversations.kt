/*
 * Runs one conversation search at a time in the view model's scope, cancelling any earlier search,
 * and writes the matches and the searching flag into the current Success state.
 */
package live.vync.features.messaging.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

/**
 * Search conversations.
 *
 * Prefers the remote search results and falls back to local
 * filtering when no remote result is returned.
 */
fun ConversationListViewModel.searchConversationsAction(query: String) {
    // Cancelling before the blank check means clearing the query also stops a pending search.
    searchJob?.cancel()
    val base = uiState.value
    if (base !is ConversationListUiState.Success) return
    if (query.isBlank()) {
        uiState.value = base.copy(searchResults = emptyList(), isSearching = false)
        return
    }
    uiState.value = base.copy(isSearching = true)
    searchJob = viewModelScope.launch {
        val trimmed = query.trim()
        val remote = searchConversationsRemote(trimmed)
        // A null remote result falls back to a case-sensitive substring filter over the list
        // captured before launch.
        val results = remote ?: base.conversations.filter { conv ->
            conv.participants.any { p ->
                p.fullName?.contains(trimmed) == true ||
                    p.username?.contains(trimmed) == true
            } || conv.name?.contains(trimmed) == true ||
                conv.lastMessage?.content?.contains(trimmed) == true
        }
        // Throws if a newer query cancelled this job, so stale results never overwrite newer ones.
        ensureActive()
        val cur = uiState.value
        if (cur is ConversationListUiState.Success) {
            uiState.value = cur.copy(searchResults = results, isSearching = false)
        }
    }
}
