/*
 * Hands removing a repost to the view model's feed interaction service.
 */
package live.vync.features.profile.viewmodel

private suspend fun ProfileViewModel.unrepostFeed(feedId: String) {
    feedInteractionService.unrepostFeed(feedId)
}
