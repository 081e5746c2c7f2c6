package live.vync.features.profile.viewmodel

import live.vync.features.auth.models.User

/** The profile header once its user has loaded. */
data class ProfileSuccess(val user: User) : LoadStatus()
