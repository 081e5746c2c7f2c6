package live.vync.features.profile.viewmodel

/**
 * Like a feed through [FeedInteractionService].
 */
internal suspend fun ProfileViewModel.likeFeedAction(feedId: String) {
    // Local feed state is not updated here; the result is discarded.
    feedInteractionService.likeFeed(feedId)
}
