/*
 * Reads, replaces and deletes rows in the rewards feature's five JSON cache tables, and every
 * table is keyed by ownerUserId. Each read returns a Room Flow that emits null when no row
 * matches. The Flow emits again when its table changes, so an insert reaches observers without a
 * new query. Each insert replaces any row that has the same composite key. Each per-user clear
 * deletes all of that user's rows, whatever their period, feedKey or leaderboardId.
 */
package live.vync.features.rewards.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

// ✅ DAO for all rewards operations
@Dao
interface RewardsDao {
    
    // Rewards Summary
    @Query("SELECT * FROM rewards_summary_cache WHERE ownerUserId = :ownerUserId LIMIT 1")
    fun getRewardsSummary(ownerUserId: String): Flow<RewardsSummaryCacheEntity?>
    
    /**
     * A second insert with the same id and ownerUserId overwrites the first row rather than adding
     * another.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRewardsSummary(entity: RewardsSummaryCacheEntity)
    
    @Query("DELETE FROM rewards_summary_cache WHERE ownerUserId = :ownerUserId")
    suspend fun clearRewardsSummary(ownerUserId: String)
    
    /**
     * Deletes the summaries of all users, whereas clearRewardsSummary keeps other users' rows.
     */
    @Query("DELETE FROM rewards_summary_cache")
    suspend fun clearAllRewardsSummary()
    
    // Reward Catalog
    @Query("SELECT * FROM reward_catalog_cache WHERE feedKey = :feedKey AND ownerUserId = :ownerUserId LIMIT 1")
    fun getCatalog(feedKey: String, ownerUserId: String): Flow<RewardCatalogCacheEntity?>
    
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCatalog(entity: RewardCatalogCacheEntity)
    
    /**
     * Removes every feedKey for this user at once, since no method here deletes a single feed.
     */
    @Query("DELETE FROM reward_catalog_cache WHERE ownerUserId = :ownerUserId")
    suspend fun clearCatalog(ownerUserId: String)
    
    // My Boosts
    @Query("SELECT * FROM my_boosts_cache WHERE ownerUserId = :ownerUserId LIMIT 1")
    fun getMyBoosts(ownerUserId: String): Flow<MyBoostsCacheEntity?>
    
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMyBoosts(entity: MyBoostsCacheEntity)
    
    @Query("DELETE FROM my_boosts_cache WHERE ownerUserId = :ownerUserId")
    suspend fun clearMyBoosts(ownerUserId: String)
    
    // Leaderboards
    @Query("SELECT * FROM leaderboards_cache WHERE period = :period AND ownerUserId = :ownerUserId LIMIT 1")
    fun getLeaderboards(period: String, ownerUserId: String): Flow<LeaderboardCacheEntity?>
    
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLeaderboards(entity: LeaderboardCacheEntity)
    
    /**
     * Clears every period for this user, but cached entries live in leaderboard_entries_cache and
     * need clearLeaderboardEntries.
     */
    @Query("DELETE FROM leaderboards_cache WHERE ownerUserId = :ownerUserId")
    suspend fun clearLeaderboards(ownerUserId: String)
    
    @Query("DELETE FROM leaderboards_cache")
    suspend fun clearAllLeaderboards()
    
    // Leaderboard Entries
    @Query("SELECT * FROM leaderboard_entries_cache WHERE leaderboardId = :leaderboardId AND ownerUserId = :ownerUserId LIMIT 1")
    fun getLeaderboardEntries(leaderboardId: String, ownerUserId: String): Flow<LeaderboardEntriesCacheEntity?>
    
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLeaderboardEntries(entity: LeaderboardEntriesCacheEntity)
    
    @Query("DELETE FROM leaderboard_entries_cache WHERE ownerUserId = :ownerUserId")
    suspend fun clearLeaderboardEntries(ownerUserId: String)
    
    /**
     * Only the summary, leaderboard and entries tables have a clear for all users, while the
     * catalog and boosts tables do not.
     */
    @Query("DELETE FROM leaderboard_entries_cache")
    suspend fun clearAllLeaderboardEntries()
}
