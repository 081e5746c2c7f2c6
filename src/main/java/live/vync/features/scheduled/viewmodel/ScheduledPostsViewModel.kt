/*
 * Holds the scheduled-posts screen state in a StateFlow that the UI collects, filled by load from
 * the repository list. Cancelling removes a post from pending at once, asks the repository to
 * cancel it, then reloads in every case so the lists match what the server returns.
 */
package live.vync.features.scheduled.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.features.scheduled.models.ScheduledPost
import live.vync.features.scheduled.repository.ScheduledPostRepository

@HiltViewModel
class ScheduledPostsViewModel @Inject constructor(
    private val repository: ScheduledPostRepository
) : ViewModel() {

    private val _state = MutableStateFlow(ScheduledPostsUiState())
    val state: StateFlow<ScheduledPostsUiState> = _state.asStateFlow()

    fun load() {
        viewModelScope.launch {
            // Clearing errorMessage here drops any earlier error before each new request.
            _state.update { it.copy(isLoading = true, errorMessage = null) }
            // A successful result is split by status; for example pending, publishing, published,
            // failed and draft give two posts in pending, two in recent, and the draft in neither,
            // since statuses outside these four are dropped.
            when (val result = repository.list()) {
                is NetworkSuccess -> {
                    val posts = result.data.results
                    _state.update {
                        it.copy(
                            isLoading = false,
                            pending = posts.filter { p -> p.status == "pending" || p.status == "publishing" },
                            recent = posts.filter { p -> p.status == "published" || p.status == "failed" },
                        )
                    }
                }
                is ApiError -> _state.update { it.copy(isLoading = false, errorMessage = result.message) }
                is EmptyResult -> {}
            }
        }
    }

    fun cancel(post: ScheduledPost) {
        viewModelScope.launch {
            // Optimistically remove from the pending list
            _state.update { it.copy(pending = it.pending.filterNot { p -> p.id == post.id }) }
            // On an API error the lists are reloaded and the error message is set; any other
            // result just reloads, which restores the post if the server still lists it as
            // pending.
            when (val result = repository.cancel(post.id)) {
                is ApiError -> {
                    load()
                    _state.update { it.copy(errorMessage = result.message) }
                }
                else -> load()
            }
        }
    }
}
