package live.vync.features.profile.viewmodel

/**
 * Body of the coroutine launched by UserProfileViewModel.repostFeed.
 */
private suspend fun UserProfileViewModel.repostFeed(
    feedId: String
) {
    // No catch here, so a thrown failure reaches the launching coroutine.
    feedInteractionService.repostFeed(feedId)
}
