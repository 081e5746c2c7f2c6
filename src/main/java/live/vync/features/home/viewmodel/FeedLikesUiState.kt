package live.vync.features.home.viewmodel

/** Load state of the list of users who liked a post. */
sealed class FeedLikesUiState {
    data object Loading : FeedLikesUiState()
}
