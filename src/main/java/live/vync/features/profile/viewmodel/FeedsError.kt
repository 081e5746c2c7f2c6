package live.vync.features.profile.viewmodel

/** A profile tab whose feeds failed to load. */
data class FeedsError(val message: String) : ProfileState()
