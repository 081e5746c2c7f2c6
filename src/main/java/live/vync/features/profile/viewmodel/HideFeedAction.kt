/*
 * Passes the hide to the interaction service and leaves the shown list unchanged.
 */
package live.vync.features.profile.viewmodel

/** Hide a feed. */
internal suspend fun ProfileViewModel.hideFeedAction(feedId: String) {
    feedInteractionService.hideFeed(feedId)
}
