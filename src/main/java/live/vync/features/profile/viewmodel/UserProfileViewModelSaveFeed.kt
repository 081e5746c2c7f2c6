package live.vync.features.profile.viewmodel

/**
 * Body of the coroutine launched by UserProfileViewModel.saveFeed.
 */
private suspend fun UserProfileViewModel.saveFeed(
    feedId: String
) {
    // No catch here, so a thrown failure reaches the launching coroutine.
    feedInteractionService.saveFeed(feedId)
}
