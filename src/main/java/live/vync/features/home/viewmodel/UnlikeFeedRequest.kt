/*
 * Passes the feed id to interactionService.unlikeFeed and returns nothing.
 */
package live.vync.features.home.viewmodel

/**
 * Unlike feed post
 */
suspend fun FeedViewModel.unlikeFeed(feedId: String) {
    interactionService.unlikeFeed(feedId)
}
