/*
 * Hands unsaving a feed to the view model's feed interaction service.
 */
package live.vync.features.profile.viewmodel

private suspend fun ProfileViewModel.unsaveFeed(feedId: String) {
    feedInteractionService.unsaveFeed(feedId)
}
