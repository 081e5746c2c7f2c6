/*
 * Forwards a repost request for one feed to feedInteractionService.
 */
package live.vync.features.communities.viewmodel

/**
 * Repost a feed
 */
suspend fun CommunityDetailViewModel.repostFeed(feedId: String) {
    feedInteractionService.repostFeed(feedId)
}
