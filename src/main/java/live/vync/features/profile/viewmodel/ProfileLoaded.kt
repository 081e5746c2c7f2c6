package live.vync.features.profile.viewmodel

import live.vync.features.auth.models.User
import live.vync.features.profile.components.StatCardItem
import live.vync.features.profile.models.Community

/** The own profile as loaded: the user, the counts shown on its cards and its communities. */
data class Success(
    val profile: User,
    val liveCount: Int = 0,
    val scheduledCount: Int = 0,
    val stats: List<StatCardItem> = emptyList(),
    val communities: List<Community> = emptyList(),
) : ProfileContentState()

/** The loaded own profile under the name the chat screen reads. */
typealias ProfileLoadedState = Success
