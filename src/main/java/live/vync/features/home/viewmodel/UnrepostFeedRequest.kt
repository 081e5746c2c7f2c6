/*
 * Passes the feed id to interactionService.unrepostFeed and returns nothing.
 */
package live.vync.features.home.viewmodel

/**
 * Remove repost
 */
suspend fun FeedViewModel.unrepostFeed(feedId: String) {
    interactionService.unrepostFeed(feedId)
}
