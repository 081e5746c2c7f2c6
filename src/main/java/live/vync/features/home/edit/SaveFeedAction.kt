/*
 * Sends the draft's changes to the repository and records the outcome in the view model's state.
 * It reads the state once, silently gives up without a feed id, draft, original or update request,
 * or while a save is running, then sets saving and launches the call in the view model's scope.
 */
package live.vync.features.home.edit

import androidx.lifecycle.viewModelScope
import feededit.buildFeedUpdateRequest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import live.vync.core.network.ApiError2
import live.vync.core.network.NetworkSuccess
import live.vync.features.home.service.FeedEdited
import live.social.features.home.models.Feed

class SaveFeedAction(private val viewModel: EditPostViewModel) : () -> Unit {
    override fun invoke() {
        val state = viewModel.uiState.value
        val id = viewModel.feedId ?: return
        val draft = state.draft ?: return
        val original = state.original ?: return
        val request = buildFeedUpdateRequest(draft, original) ?: return
        // Checked after the request is built, so a call that has nothing to send returns before
        // this check.
        if (state.saving) return
        viewModel._uiState.update { it.copy(saving = true, error = null) }
        viewModel.viewModelScope.launch {
            when (val result = viewModel.repository.updateFeed(id, request, viewModel.originalFeed)) {
                is NetworkSuccess<*> -> {
                    // The payload is cast to Feed, and the edit is emitted before saved is set.
                    val edited = result.data as Feed
                    // Publish the edited feed to other screens.
                    viewModel.interactionService.events.emit(FeedEdited(edited))
                    viewModel._uiState.update { it.copy(saving = false, saved = true) }
                }
                is ApiError2 -> viewModel._uiState.update {
                    it.copy(saving = false, error = result.message)
                }
                else -> viewModel._uiState.update { it.copy(saving = false) }
            }
        }
    }
}
