package live.vync.features.home.viewmodel

import live.social.features.home.models.Feed

/** Load state of one feed list (discover, following, hashtag, search, trending). */
sealed class FeedState {
    object Idle : FeedState()

    object Loading : FeedState()

    data class Success(
        val feeds: List<Feed>,
        val hasMorePages: Boolean,
        val isRefreshing: Boolean = false,
        val isLoadingMore: Boolean = false,
    ) : FeedState() {
        val hasMore: Boolean get() = hasMorePages
    }

    data class Error(val message: String) : FeedState()
}

/** The loaded state of a feed list under the name the feed screens read it by. */
typealias SuccessState = FeedState.Success
