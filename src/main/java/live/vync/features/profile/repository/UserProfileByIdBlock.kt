/*
 * Emits a user profile to a flow collector in two stages: first a cached copy or an empty marker,
 * then the outcome of a network fetch. Setting refresh skips the cache read and emits the empty
 * marker instead. A successful fetch is stored in the database before it is emitted. An API error
 * falls back to the stored user unless refresh is set.
 */
package live.vync.features.profile.repository

import kotlinx.coroutines.flow.FlowCollector
import live.vync.core.network.ApiError2
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.core.network.RetrofitCalls

internal class UserProfileByIdBlock(
    private val refresh: Boolean,
    private val repository: ProfileRepository,
    private val userId: String
) {
    suspend fun invoke(collector: FlowCollector<Any?>) {
        if (!refresh) {
            val cached = repository.userDao.getUserById(repository.ownerScope.activeAccountId(), userId)
            if (cached != null) {
                val user = repository.toUser(cached)
                // If the cached row can't be converted, nothing is emitted in the first stage, not
                // even the empty marker.
                if (user != null) {
                    collector.emit(NetworkSuccess(user))
                }
            } else {
                collector.emit(EmptyResult.EMPTY)
            }
        } else {
            collector.emit(EmptyResult.EMPTY)
        }
        val result = RetrofitCalls.safeApiCall {
            repository.profileApi.getUserProfileById(
                userId
            )
        }
        // Results other than success or an API error emit nothing.
        when (result) {
            is NetworkSuccess ->
                {
                    val user = result.data
                    repository.userDao.insertUser(repository.toEntity(user))
                    collector.emit(NetworkSuccess(user))
                }

            is ApiError2 ->
                {
                    val onDisk = repository.userDao.getUserById(repository.ownerScope.activeAccountId(), userId)
                    if (onDisk != null && !refresh) {
                        val user = repository.toUser(onDisk)
                        if (user != null) {
                            collector.emit(NetworkSuccess(user))
                        } else {
                            collector.emit(result)
                        }
                    } else {
                        collector.emit(result)
                    }
                }

            else ->
                {}
        }
    }
}
