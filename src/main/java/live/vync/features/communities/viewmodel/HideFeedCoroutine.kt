/*
 * Hides a feed by passing its id to the feed interaction service.
 */
package live.vync.features.communities.viewmodel

internal suspend fun CommunityDetailViewModel.hideFeed(feedId: String) {
    feedInteractionService.hideFeed(feedId)
}
