package live.vync.features.profile.viewmodel

/**
 * Load the current user's profile; the repository is always asked for a refresh.
 */
internal suspend fun ProfileViewModel.loadProfileAction(forceRefresh: Boolean) {
    // forceRefresh only reaches the collector; the repository call always passes true.
    profileRepository.getCurrentUserProfile(forceRefresh = true).collect(ProfileStateCollector(forceRefresh, this))
}
