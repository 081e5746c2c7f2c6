package live.vync.features.profile.viewmodel

import live.vync.features.auth.models.User

/**
 * Sealed class representing the profile content state.
 */
sealed class ProfileContentState {
    object Loading : ProfileContentState()
    data class Success(val user: User) : ProfileContentState()
    /**
     * Unlike LoadStatus.Error, this error cannot mark a profile as not found.
     */
    data class Error(val message: String) : ProfileContentState()
}
