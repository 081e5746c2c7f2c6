/*
 * Reposts a feed via feedInteractionService without touching profile feed state.
 */
package live.vync.features.profile.viewmodel

internal suspend fun ProfileViewModel.repostFeedTask(feedId: String) {
    feedInteractionService.repostFeed(feedId = feedId)
}
