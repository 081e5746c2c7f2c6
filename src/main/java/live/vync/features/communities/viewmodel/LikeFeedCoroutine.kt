/*
 * Likes a feed by passing its id to the feed interaction service.
 */
package live.vync.features.communities.viewmodel

internal suspend fun CommunityDetailViewModel.likeFeed(feedId: String) {
    feedInteractionService.likeFeed(feedId)
}
