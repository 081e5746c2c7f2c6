/*
 * Room data access for the feeds table, where every query and update is limited to rows of one
 * ownerUserId. Reads either stream one feed type as a Flow or fetch single rows and values once.
 * Writes either replace whole rows or patch single columns such as like, save, repost and hidden
 * state in place.
 */
package live.vync.features.home.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface FeedDao {
    
    /**
     * Newest first by createdAt; Room emits the current list and emits again after each change to
     * the feeds table.
     */
    @Query("SELECT * FROM feeds WHERE ownerUserId = :ownerUserId AND feedType = :feedType ORDER BY createdAt DESC")
    fun getFeedsByType(ownerUserId: String, feedType: String): Flow<List<FeedEntity>>
    
    /**
     * Returns null when this owner has no row with that id.
     */
    @Query("SELECT * FROM feeds WHERE ownerUserId = :ownerUserId AND id = :feedId LIMIT 1")
    suspend fun getFeedById(ownerUserId: String, feedId: String): FeedEntity?
    
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFeed(feed: FeedEntity)
    
    /**
     * REPLACE deletes any existing row that conflicts on a unique key and inserts the new one, so
     * each stored column takes the incoming value.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFeeds(feeds: List<FeedEntity>)
    
    /**
     * Clears one feed type for this owner only; other types and other owners keep their rows.
     */
    @Query("DELETE FROM feeds WHERE ownerUserId = :ownerUserId AND feedType = :feedType")
    suspend fun deleteFeedsByType(ownerUserId: String, feedType: String)
    
    @Query("DELETE FROM feeds WHERE ownerUserId = :ownerUserId AND id = :feedId")
    suspend fun deleteFeed(ownerUserId: String, feedId: String)
    
    /**
     * Removes every row by the given author in this owner's cache, whatever its feed type.
     */
    @Query("DELETE FROM feeds WHERE ownerUserId = :ownerUserId AND userId = :userId")
    suspend fun deleteFeedsByUserId(ownerUserId: String, userId: String)
    
    @Query("UPDATE feeds SET isHidden = :isHidden WHERE ownerUserId = :ownerUserId AND id = :feedId")
    suspend fun updateFeedHiddenStatus(ownerUserId: String, feedId: String, isHidden: Boolean)
    
    /**
     * Changes only the flag; the likes column keeps its value.
     */
    @Query("UPDATE feeds SET hasLiked = :hasLiked WHERE ownerUserId = :ownerUserId AND id = :feedId")
    suspend fun updateLikeStatus(ownerUserId: String, feedId: String, hasLiked: Boolean)
    
    @Query("UPDATE feeds SET likes = :likes WHERE ownerUserId = :ownerUserId AND id = :feedId")
    suspend fun updateLikesCount(ownerUserId: String, feedId: String, likes: Int)

    /**
     * Sets the flag and the count in one statement, so observers never see one changed without the
     * other.
     */
    @Query("UPDATE feeds SET hasLiked = :hasLiked, likes = :likes WHERE ownerUserId = :ownerUserId AND id = :feedId")
    suspend fun updateLikeState(ownerUserId: String, feedId: String, hasLiked: Boolean, likes: Int)
    
    @Query("UPDATE feeds SET isSaved = :isSaved WHERE ownerUserId = :ownerUserId AND id = :feedId")
    suspend fun updateSaveStatus(ownerUserId: String, feedId: String, isSaved: Boolean)
    
    @Query("UPDATE feeds SET saves = :saves WHERE ownerUserId = :ownerUserId AND id = :feedId")
    suspend fun updateSavesCount(ownerUserId: String, feedId: String, saves: Int)
    
    /**
     * Like updateLikeState, this writes the repost flag and the repost count together in one
     * statement.
     */
    @Query("UPDATE feeds SET hasReposted = :hasReposted, reposts = :reposts WHERE ownerUserId = :ownerUserId AND id = :feedId")
    suspend fun updateRepostStatus(ownerUserId: String, feedId: String, hasReposted: Boolean, reposts: Int)
    
    /**
     * The count includes hidden rows, because the query does not filter on isHidden.
     */
    @Query("SELECT COUNT(*) FROM feeds WHERE ownerUserId = :ownerUserId AND feedType = :feedType")
    suspend fun getFeedCount(ownerUserId: String, feedType: String): Int
    
    /**
     * Returns null when no row matches, which tells a missing feed apart from one with zero likes.
     */
    @Query("SELECT likes FROM feeds WHERE ownerUserId = :ownerUserId AND id = :feedId LIMIT 1")
    suspend fun getLikesCount(ownerUserId: String, feedId: String): Int?
    
    @Query("SELECT id FROM feeds WHERE ownerUserId = :ownerUserId AND feedType = :feedType AND isHidden = 1")
    suspend fun getHiddenFeedIds(ownerUserId: String, feedType: String): List<String>
}
