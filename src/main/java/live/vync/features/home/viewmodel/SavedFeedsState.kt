package live.vync.features.home.viewmodel

import live.social.features.home.models.Feed

/** The saved-posts list: loading, the feeds loaded so far and whether more pages follow, or an error. */
sealed interface SavedFeedsState {
    data object Loading : SavedFeedsState
    data class Success(val feeds: List<Feed>, val hasMore: Boolean) : SavedFeedsState
    data class Error(val message: String) : SavedFeedsState
}
