/*
 * Lets a collector of domain users take cached user entities by converting each one through the
 * repository before passing it on.
 */
package live.vync.features.profile.repository

import kotlinx.coroutines.flow.FlowCollector
import live.vync.features.auth.models.User
import live.vync.features.profile.database.UserEntity

internal class CachedUserProfileLatestCollector(
    private val downstream: FlowCollector<User?>,
    private val repository: ProfileRepository
) : FlowCollector<UserEntity?> {

    override suspend fun emit(value: UserEntity?) {
        // A null entity is forwarded as null.
        downstream.emit(value?.let(repository::toUser))
    }
}
