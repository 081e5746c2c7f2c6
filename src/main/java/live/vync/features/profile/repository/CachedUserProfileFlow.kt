package live.vync.features.profile.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import live.vync.features.auth.models.User
import live.vync.features.profile.database.UserEntity

/**
 * A [Flow] over the cached user profile that maps each upstream value through the [repository].
 */
class CachedUserProfileFlow(
    private val upstream: Flow<UserEntity?>,
    private val repository: ProfileRepository
) : Flow<User?> {

    /** Each collect starts a fresh upstream collection. */
    override suspend fun collect(collector: FlowCollector<User?>) {
        // A null cached user is emitted as null, not skipped, so every upstream value yields one
        // downstream value.
        upstream.collect { cachedUser ->
            collector.emit(cachedUser?.let(repository::toUser))
        }
    }
}
