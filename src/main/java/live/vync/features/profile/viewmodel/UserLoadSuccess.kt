package live.vync.features.profile.viewmodel

import live.vync.features.auth.models.User

/** Edit-profile content once the user has loaded or an update came back. */
data class UserLoadSuccess(val user: User) : ProfileContentState()
