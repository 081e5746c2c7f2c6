/*
 * Loads the blocked-users list page by page from the settings repository and unblocks users
 * through the feed repository, exposing the list, a loading flag and an error text as state flows.
 * The first page is requested from init. Each later call appends the next page, using the cursor
 * taken from the previous response's next link, until a response has no next link. Unblocking
 * removes the user from the held list without reloading any page.
 */
package live.vync.features.settings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import live.vync.core.network.NetworkResult
import live.vync.features.auth.models.User
import live.vync.features.home.repository.FeedRepository
import live.vync.features.settings.repository.SettingsRepository
import live.vync.features.home.api.cursorFromNextLink

@HiltViewModel
class BlockedUsersViewModel @Inject constructor(
    private val settingsRepository: SettingsRepository,
    private val feedRepository: FeedRepository
) : ViewModel() {

    private val _blockedUsers = MutableStateFlow<List<User>>(emptyList())
    val blockedUsers: StateFlow<List<User>> = _blockedUsers.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()
    
    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    /**
     * Null on the first request. hasMore turns false once a page arrives whose next link is null,
     * and from then on loadBlockedUsers does nothing.
     */
    private var nextCursor: String? = null
    private var hasMore = true

    init {
        loadBlockedUsers()
    }

    fun loadBlockedUsers() {
        if (_isLoading.value) return
        viewModelScope.launch {
            if (!hasMore) return@launch

            _isLoading.value = true
            when (val result = settingsRepository.getBlockedUsers(nextCursor, 20)) {
                is NetworkResult.Success -> {
                    val response = result.data
                    // Appends rather than replaces, so two pages of 20 give a list of 40.
                    _blockedUsers.value += response.results
                    nextCursor = cursorFromNextLink(response.next)
                    hasMore = response.next != null
                }
                else -> _error.value = "Failed to load blocked users"
            }
            // Reset after success and failure alike. A failure leaves the cursor and hasMore
            // unchanged, so the next call requests the same page again.
            _isLoading.value = false
        }
    }
    
    fun unblockUser(userId: String) {
        viewModelScope.launch {
            // While the call runs, the error flow holds the id being unblocked, not a message. It
            // is set back to null when the call ends, whatever the result.
            _error.value = userId // Loading userId
            when (val result = feedRepository.unblockUser(userId)) {
                is NetworkResult.Success -> {
                    // The local list is filtered by id only on success; any other result leaves it
                    // unchanged.
                    _blockedUsers.value = _blockedUsers.value.filter { it.id != userId }
                }
                else -> { }
            }
            _error.value = null
        }
    }
}
