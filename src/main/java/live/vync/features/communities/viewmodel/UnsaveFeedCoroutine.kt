/*
 * Lets CommunityDetailViewModel code suspend on feedInteractionService.unsaveFeed for one feed id.
 */
package live.vync.features.communities.viewmodel

internal suspend inline fun CommunityDetailViewModel.unsaveFeedCoroutine(feedId: String) {
    feedInteractionService.unsaveFeed(feedId)
}
