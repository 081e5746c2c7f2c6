package live.vync.features.profile.viewmodel

/** The profile could not be loaded; [isNotFound] tells a missing user apart. */
data class ProfileError(val message: String, val isNotFound: Boolean = false) : LoadStatus()
