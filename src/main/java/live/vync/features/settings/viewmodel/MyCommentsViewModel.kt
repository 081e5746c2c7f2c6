/*
 * Loads the user's comments from SettingsRepository one page at a time and publishes Loading,
 * Loaded or Failed through a state flow. load(reset = true) starts again from the first page, and
 * load(false) appends the next page using the cursor taken from the previous page's next link. A
 * paging call is dropped while a request is active, and a reset cancels the running one. Once
 * comments are shown, neither a reset nor a failure clears them.
 */
package live.vync.features.settings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import live.vync.core.network.NetworkSuccess
import live.vync.features.settings.api.MyComment
import live.vync.features.settings.repository.SettingsRepository
import live.vync.features.home.api.cursorFromNextLink

@HiltViewModel
class MyCommentsViewModel @Inject constructor(
    private val settingsRepository: SettingsRepository
) : ViewModel() {

    sealed interface UiState {
        data object Loading : UiState
        data class Loaded(val comments: List<MyComment>, val hasMore: Boolean) : UiState
        data object Failed : UiState
    }

    private val mutableState = MutableStateFlow<UiState>(UiState.Loading)
    val state = mutableState.asStateFlow()

    private var cursor: String? = null
    private var loadJob: Job? = null

    init {
        load(reset = true)
    }

    fun load(reset: Boolean) {
        // Repeated paging calls, for example from scrolling, cannot request the same page twice; a
        // reset skips this check and cancels the running job instead.
        if (!reset && loadJob?.isActive == true) return
        loadJob?.cancel()

        if (reset) {
            cursor = null
            // Leaves a shown list in place during a refresh instead of replacing it with a
            // spinner.
            if (mutableState.value !is UiState.Loaded) {
                mutableState.value = UiState.Loading
            }
        }

        val requestCursor = cursor
        loadJob = viewModelScope.launch {
            when (val result = settingsRepository.getMyComments(requestCursor)) {
                is NetworkSuccess -> {
                    val page = result.data
                    // A null cursor means there is no next page, so hasMore becomes false.
                    cursor = cursorFromNextLink(page.next)
                    // A first page replaces the list, and later pages are appended. For example,
                    // shown ids [1, 2] plus a page [2, 3] gives [1, 2, 3], because distinctBy
                    // keeps the first occurrence.
                    val base = if (requestCursor == null) emptyList() else {
                        (mutableState.value as? UiState.Loaded)?.comments ?: emptyList()
                    }

                    // Merge + dedupe.
                    val merged = (base + page.results).distinctBy { it.id }
                    mutableState.value = UiState.Loaded(merged, hasMore = cursor != null)
                }
                else -> {
                    // Avoid wiping existing UI.
                    if (mutableState.value !is UiState.Loaded) {
                        // The cursor is updated only on success, so calling load(false) again
                        // retries the same page.
                        mutableState.value = UiState.Failed
                    }
                }
            }
        }
    }
}
