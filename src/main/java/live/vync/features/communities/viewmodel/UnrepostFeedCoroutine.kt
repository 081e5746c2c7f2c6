/*
 * Lets CommunityDetailViewModel code suspend on feedInteractionService.unrepostFeed for one feed
 * id.
 */
package live.vync.features.communities.viewmodel

internal suspend inline fun CommunityDetailViewModel.unrepostFeedCoroutine(feedId: String) {
    feedInteractionService.unrepostFeed(feedId)
}
