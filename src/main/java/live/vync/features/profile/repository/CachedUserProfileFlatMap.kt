package live.vync.features.profile.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import live.vync.features.auth.models.User

/** Emits the cached profile of [userId], or of the latest cached user when no id is given. */
suspend fun ProfileRepository.collectCachedUserProfile(collector: FlowCollector<User?>, userId: String?) {
    // An empty id is treated like a missing one and falls back to the latest cached user for the
    // same owner.
    val flow: Flow<User?> = if (!userId.isNullOrEmpty()) {
        CachedUserProfileFlow(userDao.getCurrentUser(ownerScope.activeAccountId(), userId), this)
    } else {
        val latestUser = userDao.getLatestUser(ownerScope.activeAccountId())
        object : Flow<User?> {
            override suspend fun collect(downstream: FlowCollector<User?>) {
                latestUser.collect(CachedUserProfileLatestCollector(downstream, this@collectCachedUserProfile))
            }
        }
    }

    // Suspends until the chosen flow completes and rethrows its failures.
    collector.emitAll(flow)
}
