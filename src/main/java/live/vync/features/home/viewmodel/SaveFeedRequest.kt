/*
 * Passes the feed id to interactionService.saveFeed and returns nothing.
 */
package live.vync.features.home.viewmodel

/**
 * Save feed
 */
suspend fun FeedViewModel.saveFeed(feedId: String) {
    interactionService.saveFeed(feedId)
}
