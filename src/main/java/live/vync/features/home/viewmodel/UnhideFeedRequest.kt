package live.vync.features.home.viewmodel

import live.vync.core.network.NetworkSuccess

/**
 * Unhide feed - marks it hidden again if the request fails
 */
suspend fun FeedViewModel.unhideFeed(feedId: String) {
    val result = interactionService.unhideFeed(feedId)
    // Any non-success result re-hides the feed in all five sources; success changes nothing here.
    if (result !is NetworkSuccess) {
        // Mark as hidden again
        setFeedHidden(feedId = feedId, sourceType = "discover", hidden = true)
        setFeedHidden(feedId = feedId, sourceType = "following", hidden = true)
        setFeedHidden(feedId = feedId, sourceType = "hashtag", hidden = true)
        setFeedHidden(feedId = feedId, sourceType = "search", hidden = true)
        setFeedHidden(feedId = feedId, sourceType = "trending", hidden = true)
    }
}
