package live.vync.features.home.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import live.vync.core.media.service.FlowEmitDispatcher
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
     * Public and mutable so SaveFeedAction and DraftFieldUpdate can write state directly. Every
     * state change for this screen goes through it.
     */
    val _uiState = MutableStateFlow(EditPostUiState())
    val uiState: StateFlow<EditPostUiState> = _uiState.asStateFlow()

    /**
     * SaveFeedAction does nothing while this is null.
     */
    var feedId: String? = null
    var originalFeed: Feed? = null

    fun load(id: String) {
        // Each call starts another collection in viewModelScope. Calling load twice leaves two
        // collectors running.
        viewModelScope.launch {
            repository.getFeedDetails(id).collect(FlowEmitDispatcher(this@EditPostViewModel, 5))
        }
    }
}
