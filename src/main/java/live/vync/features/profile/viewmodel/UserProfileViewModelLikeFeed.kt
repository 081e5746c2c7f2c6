/*
 * Hands liking a feed item to the feed interaction service.
 */
package live.vync.features.profile.viewmodel

internal suspend fun UserProfileViewModel.likeFeed(feedId: String) {
    feedInteractionService.likeFeed(feedId)
}
