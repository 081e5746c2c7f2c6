/*
 * Saves a feed via feedInteractionService without touching profile feed state.
 */
package live.vync.features.profile.viewmodel

internal suspend fun ProfileViewModel.saveFeedTask(feedId: String) {
    feedInteractionService.saveFeed(feedId = feedId)
}
