package live.vync.features.video.screens

import live.vync.features.profile.repository.ProfileRepository

/** Follows the user via repository. */
internal suspend fun followUser(repository: ProfileRepository, userId: String) {
    // Nothing is caught here; repository failures reach the caller.
    repository.followUser(userId)
}
