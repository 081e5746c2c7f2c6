package live.vync.features.profile.database

import sh.m_2

/**
 * Every method except insertUser takes ownerUserId as well as userId, so callers must always
 * supply the owner.
 */
interface UserDao {

    suspend fun deleteUser(ownerUserId: String, userId: String)

    fun getCurrentUser(ownerUserId: String, userId: String): m_2<UserEntity?>

    fun getLatestUser(ownerUserId: String): m_2<UserEntity?>

    suspend fun getUserById(ownerUserId: String, userId: String): UserEntity?

    suspend fun insertUser(user: UserEntity)

    suspend fun updateFollowersCount(ownerUserId: String, userId: String, count: Int)

    suspend fun updateFollowingCount(ownerUserId: String, userId: String, count: Int)

    suspend fun updatePostsCount(ownerUserId: String, userId: String, count: Int)
}
