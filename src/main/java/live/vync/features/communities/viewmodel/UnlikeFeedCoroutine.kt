/*
 * Lets CommunityDetailViewModel code suspend on feedInteractionService.unlikeFeed for one feed id.
 */
package live.vync.features.communities.viewmodel

internal suspend inline fun CommunityDetailViewModel.unlikeFeedCoroutine(feedId: String) {
    feedInteractionService.unlikeFeed(feedId)
}
