package live.vync.features.profile.viewmodel

/** The new cover image was saved. */
data object CoverTarget : ProfileSideEffect()

/** The cover image was removed. */
data object BioError : ProfileSideEffect()

/** A cover upload or save failed. */
data object CoverEventDone : ProfileSideEffect()
