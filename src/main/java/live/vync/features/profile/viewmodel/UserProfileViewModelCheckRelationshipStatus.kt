package live.vync.features.profile.viewmodel

import timber.log.Timber
import reporting.ErrorReporter
import live.vync.core.network.NetworkSuccess
internal suspend fun UserProfileViewModel.checkRelationshipStatus(targetUsername: String) {
    try {
        val result = profileRepository.getRelationshipStatus(targetUsername)
        if (result is NetworkSuccess) {
            val data = result.data
            if (data.blockedByMe == true) {
                _isHiddenState.value = true
            }
            if (data.blockedByUser == true) {
                _isRepostState.value = true
            }
        }
    } catch (e: Exception) {
        Timber.tag("UserProfileViewModel")
        // Any failure is reported and swallowed, leaving state unchanged.
        ErrorReporter.report(e, "Failed to check relationship status")
    }
}
