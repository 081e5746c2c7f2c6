/*
 * Loads a feed's details, turns the first successful result into an editable draft, and exposes
 * the screen state as a read-only flow. DraftFieldUpdate and SaveFeedAction write to the shared
 * mutable state directly, and original stays fixed so the draft can be compared with it.
 */
package live.vync.features.home.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import live.vync.core.network.ApiError2
import live.vync.core.network.BaseResult
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.social.features.home.models.Feed
import live.vync.features.home.repository.FeedRepository
import live.vync.features.home.service.FeedInteractionService
import live.vync.features.mentions.MentionFetcher

/**
 * Loads the feed being edited and holds its editable [FeedEditDraft] in [EditPostUiState].
 */
@HiltViewModel
class EditPostViewModel @Inject constructor(
    val repository: FeedRepository,
    val interactionService: FeedInteractionService,
    val mentionsService: MentionFetcher
) : ViewModel() {

    /**
     * Public so the helper classes can update it; the screen reads uiState.
     */
    val _uiState = MutableStateFlow(EditPostUiState())
    val uiState: StateFlow<EditPostUiState> = _uiState.asStateFlow()

    /**
     * SaveFeedAction does nothing while feedId is null; originalFeed comes from the first
     * successful details result and is passed to updateFeed.
     */
    var feedId: String? = null
    var originalFeed: Feed? = null

    /**
     * Every emitted result goes through onDetails, so a later emission cannot overwrite a draft
     * that is already loaded.
     */
    fun load(id: String) {
        viewModelScope.launch {
            repository.getFeedDetails(id).collect { onDetails(it) }
        }
    }

    fun save() = SaveFeedAction(this).invoke()

    /**
     * Mode numbers 0 to 4 follow the order of these methods.
     */
    fun onTitleChange(value: String) = DraftFieldUpdate(this, 0).invoke(value)

    fun onContentChange(value: String) = DraftFieldUpdate(this, 1).invoke(value)

    fun onAllowCommentsChange(value: Boolean) = DraftFieldUpdate(this, 2).invoke(value)

    fun onNsfwChange(value: Boolean) = DraftFieldUpdate(this, 3).invoke(value)

    fun onAnonymousChange(value: Boolean) = DraftFieldUpdate(this, 4).invoke(value)

    internal fun onDetails(result: BaseResult<*>) {
        val flow = _uiState
        when (result) {
            is NetworkSuccess -> {
                val feed = result.value as Feed
                // Compare-and-set loop: if the state changes between reading and writing, the copy
                // is rebuilt from the fresh value and tried again.
                while (true) {
                    val state = flow.value
                    // Only the first success fills the draft, so the user's edits survive later
                    // emissions.
                    if (state.original != null) {
                        break
                    }
                    originalFeed = feed
                    // Missing values default to empty text, comments allowed, not nsfw and not
                    // anonymous; one snapshot becomes both original and draft.
                    val snapshot = FeedEditDraft(
                        content = feed.content.orEmpty(),
                        title = feed.title.orEmpty(),
                        allowComments = feed.allowComments ?: true,
                        nsfw = feed.nsfw ?: false,
                        isUserAnonymous = feed.isUserAnonymous ?: false
                    )
                    // offersAnonymous is true only when the feed has no community details.
                    val newState = state.copy(
                        loading = false,
                        original = snapshot,
                        draft = snapshot,
                        hasMedia = !feed.media.isNullOrEmpty(),
                        offersAnonymous = feed.communityDetails == null
                    )
                    if (flow.compareAndSet(state, newState)) {
                        return
                    }
                }
            }
            is ApiError2 -> {
                val message = result.message
                while (true) {
                    val state = flow.value
                    // Once a draft exists, errors are ignored; an EmptyResult changes nothing and
                    // leaves loading true.
                    if (state.draft != null) {
                        return
                    }
                    val newState = state.copy(loading = false, error = message)
                    if (flow.compareAndSet(state, newState)) {
                        return
                    }
                }
            }
            is EmptyResult -> Unit
        }
    }
}
