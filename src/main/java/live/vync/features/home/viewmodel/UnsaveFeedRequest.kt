package live.vync.features.home.viewmodel

/**
 * Remove feed from saved
 */
suspend fun FeedViewModel.unsaveFeed(feedId: String) {
    // The returned result is ignored, so a failed unsave triggers nothing here.
    interactionService.unsaveFeed(feedId)
}
