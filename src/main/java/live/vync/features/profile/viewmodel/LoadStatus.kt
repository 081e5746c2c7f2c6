package live.vync.features.profile.viewmodel

import live.vync.features.auth.models.User

/**
 * Sealed class representing the profile load status.
 */
sealed class LoadStatus {
    object Loading : LoadStatus()
    data class Success(val user: User) : LoadStatus()
    /**
     * notFound defaults to false; set it to tell a missing profile apart.
     */
    data class Error(val message: String, val notFound: Boolean = false) : LoadStatus()
}
