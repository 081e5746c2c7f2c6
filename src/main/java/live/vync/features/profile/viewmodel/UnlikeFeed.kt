/*
 * Suspends while the view model's feedInteractionService handles unlikeFeed for the given feed id.
 */
package live.vync.features.profile.viewmodel

suspend fun UserProfileViewModel.unlikeFeed(feedId: String) {
    feedInteractionService.unlikeFeed(feedId)
}
