/*
 * Passes the feed id to interactionService.repostFeed and returns nothing.
 */
package live.vync.features.home.viewmodel

/**
 * Repost feed
 */
suspend fun FeedViewModel.repostFeed(feedId: String) {
    interactionService.repostFeed(feedId)
}
