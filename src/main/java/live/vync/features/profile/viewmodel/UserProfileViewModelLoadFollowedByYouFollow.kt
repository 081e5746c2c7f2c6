package live.vync.features.profile.viewmodel

/**
 * Lazily load the "Followed by You Follow" payload and apply it to the profile
 * state if that state still shows the same user.
 */
internal suspend fun UserProfileViewModel.loadFollowedByYouFollow(targetUserId: String) {
    val payload = userProfileRepository.getFollowedByYouFollow(targetUserId) ?: return
    // Stored before the user check, so it is kept even if the shown profile has changed.
    followedByYouFollow = payload
    val current = (_profileState.value as? ProfileSuccess) ?: return
    // Stops a slow response from overwriting the profile of a different user.
    if (current.user.id == targetUserId) {
        _profileState.value =
            ProfileSuccess(user = current.user.copy(followedByYouFollow = payload))
    }
}
