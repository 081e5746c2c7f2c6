/*
 * Suspends while the view model's feedInteractionService handles unrepostFeed for the given feed
 * id.
 */
package live.vync.features.profile.viewmodel

suspend fun UserProfileViewModel.unrepostFeed(feedId: String) {
    feedInteractionService.unrepostFeed(feedId)
}
