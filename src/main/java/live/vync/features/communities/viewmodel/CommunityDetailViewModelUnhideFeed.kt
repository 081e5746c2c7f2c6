package live.vync.features.communities.viewmodel

/**
 * Unhide a feed (remove from hidden feeds)
 */
suspend fun CommunityDetailViewModel.unhideFeed(feedId: String) {
    // Delegates entirely to feedInteractionService. No view model state changes here.
    feedInteractionService.unhideFeed(feedId)
}
