/*
 * Suspends while the view model's feedInteractionService handles unsaveFeed for the given feed id.
 */
package live.vync.features.profile.viewmodel

suspend fun UserProfileViewModel.unsaveFeed(feedId: String) {
    feedInteractionService.unsaveFeed(feedId)
}
