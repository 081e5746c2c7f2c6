package live.vync.features.profile.viewmodel

/**
 * Reloads the profile and the user's feeds after the user created a post.
 */
internal suspend fun ProfileViewModel.onOwnPostCreatedTask(
    postId: String,
) {
    loadProfile(newFeedIdFromCreation = false)
    // The refresh keeps the current feeds on screen while they reload.
    val userId = profileUserId
    if (userId != null) loadUserFeeds(userId, refresh = true, showLoadingState = false)
}
