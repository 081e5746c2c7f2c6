package live.vync.features.profile.viewmodel

/** Edit-profile content after a load or update failed. */
data class UserLoadError(val message: String) : ProfileContentState()
