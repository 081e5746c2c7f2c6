/*
 * Declares storage operations for user records, each scoped by an owner user id; suspend calls
 * serve one-shot reads and writes, while Flow calls return a stream that callers observe.
 */
package live.vync.features.profile.database

import kotlinx.coroutines.flow.Flow

interface UserDao {

    suspend fun deleteUser(ownerUserId: String, userId: String)

    fun getCurrentUser(ownerUserId: String, userId: String): Flow<UserEntity?>

    /**
     * Takes only the owner id, so which stored user counts as latest is left to the
     * implementation; emitted values may be null.
     */
    fun getLatestUser(ownerUserId: String): Flow<UserEntity?>

    suspend fun getUserById(ownerUserId: String, userId: String): UserEntity?

    suspend fun insertUser(user: UserEntity)

    suspend fun updateFollowersCount(ownerUserId: String, userId: String, count: Int)

    suspend fun updateFollowingCount(ownerUserId: String, userId: String, count: Int)

    suspend fun updatePostsCount(ownerUserId: String, userId: String, count: Int)
}
