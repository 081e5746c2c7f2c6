/*
 * Forwards a save request for one feed to feedInteractionService.
 */
package live.vync.features.communities.viewmodel

/**
 * Save a feed
 */
suspend fun CommunityDetailViewModel.saveFeed(feedId: String) {
    feedInteractionService.saveFeed(feedId)
}
