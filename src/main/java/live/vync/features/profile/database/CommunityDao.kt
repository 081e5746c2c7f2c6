package live.vync.features.profile.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface CommunityDao {

    /**
     * Returns the rows of the owner stored under the userId "trending", the one the trending cache
     * saves them with.
     */
    fun getTrendingCommunities(ownerUserId: String): Flow<List<CommunityEntity>> =
        getCommunitiesByUser(ownerUserId, "trending")

    fun getRecommendedCommunities(ownerUserId: String): Flow<List<CommunityEntity>> =
        getCommunitiesByUser(ownerUserId, "recommended")

    @Query("SELECT * FROM communities WHERE ownerUserId = :ownerUserId AND userId = :userId ORDER BY name ASC")
    fun getCommunitiesByUser(ownerUserId: String, userId: String): Flow<List<CommunityEntity>>

    /**
     * The key is (id, userId, ownerUserId), so only a row with the same id in the same userId list
     * of the same owner is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCommunities(communities: List<CommunityEntity>)

    @Query("DELETE FROM communities WHERE userId = :userId AND ownerUserId = :ownerUserId")
    suspend fun deleteCommunitiesByUser(ownerUserId: String, userId: String)

    @Query("DELETE FROM communities WHERE userId = 'trending' AND ownerUserId = :ownerUserId")
    suspend fun clearTrendingCommunities(ownerUserId: String)

    // Swaps the cached list of a user's communities for the given one.
    @Transaction
    suspend fun replaceForUser(ownerUserId: String, userId: String, communities: List<CommunityEntity>) {
        // Both steps commit together, so observers never see the list emptied in between. An empty
        // list just clears the user's entries.
        deleteCommunitiesByUser(ownerUserId, userId)
        insertCommunities(communities)
    }
    /**
     * Recommended rows are the ones stored under the literal userId 'recommended'.
     */
    @Query("DELETE FROM communities WHERE userId = 'recommended' AND ownerUserId = :ownerUserId")
    suspend fun clearRecommendedCommunities(ownerUserId: String)

    @Query("DELETE FROM communities WHERE id = :communityId AND userId = :userId AND ownerUserId = :ownerUserId")
    suspend fun deleteFromUserList(ownerUserId: String, userId: String, communityId: String)

    /**
     * Changes that community in every userId list of the owner.
     */
    @Query("UPDATE communities SET isFollowed = :isFollowed WHERE id = :communityId AND ownerUserId = :ownerUserId")
    suspend fun updateFollowState(ownerUserId: String, communityId: String, isFollowed: Boolean)
}
