/*
 * Hands unliking a feed to the view model's feed interaction service.
 */
package live.vync.features.profile.viewmodel

private suspend fun ProfileViewModel.unlikeFeed(feedId: String) {
    feedInteractionService.unlikeFeed(feedId)
}
