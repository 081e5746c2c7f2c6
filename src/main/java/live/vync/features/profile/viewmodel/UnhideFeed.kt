/*
 * Suspends while the view model's feedInteractionService handles unhideFeed for the given feed id.
 */
package live.vync.features.profile.viewmodel

suspend fun UserProfileViewModel.unhideFeed(feedId: String) {
    feedInteractionService.unhideFeed(feedId)
}
