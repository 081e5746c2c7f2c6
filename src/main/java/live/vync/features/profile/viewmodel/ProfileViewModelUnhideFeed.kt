/*
 * Hands unhiding a feed to the view model's feed interaction service.
 */
package live.vync.features.profile.viewmodel

private suspend fun ProfileViewModel.unhideFeed(feedId: String) {
    feedInteractionService.unhideFeed(feedId)
}
