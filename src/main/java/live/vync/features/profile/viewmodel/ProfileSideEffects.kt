package live.vync.features.profile.viewmodel

/** The new cover image was saved. */
data object CoverUploadSuccess : ProfileSideEffect()

/** The cover image was removed. */
data object CoverRemoved : ProfileSideEffect()

/** A cover image could not be uploaded or saved. */
data object ImageProcessFailed : ProfileSideEffect()
