/*
 * Hands the uid to the profile repository to follow that user.
 */
package live.vync.features.video.screens

import live.vync.features.profile.repository.ProfileRepository

internal suspend fun followUser(profileRepository: ProfileRepository, uid: String) {
    profileRepository.followUser(uid)
}
