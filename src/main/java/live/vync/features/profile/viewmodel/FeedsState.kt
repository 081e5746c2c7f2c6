package live.vync.features.profile.viewmodel

import live.social.features.home.models.Feed

/**
 * Sealed class representing the state of the profile's feed list.
 */
sealed class FeedsState {
    object Loading : FeedsState()
    /**
     * Keeping isRefreshing inside Success leaves the loaded feeds in state during a refresh.
     */
    data class Success(
        val feeds: List<Feed>,
        val hasMore: Boolean,
        val cursor: String? = null,
        val isRefreshing: Boolean = false,
    ) : FeedsState()
    data class Error(val message: String) : FeedsState()
}
