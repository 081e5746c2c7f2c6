package live.vync.features.home.viewmodel

/** Load state of one feed list (discover, following, hashtag, search, trending); loaded is [FeedLoaded]. */
sealed class FeedState {
    object Idle : FeedState()

    object Loading : FeedState()

    data class Error(val message: String) : FeedState()
}
