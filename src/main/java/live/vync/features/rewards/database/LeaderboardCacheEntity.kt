/*
 * Caches the leaderboards as a single JSON string for each pair of period and owning user.
 */
package live.vync.features.rewards.database

import androidx.room.Entity

// ✅ Entity for caching leaderboards (multiple types)
@Entity(
    tableName = "leaderboards_cache",
    primaryKeys = ["period", "ownerUserId"]
)
/**
 * The time defaults to when this object is built, in epoch milliseconds.
 */
data class LeaderboardCacheEntity(
    val period: String,
    val ownerUserId: String,
    val leaderboardsJson: String,
    val lastUpdated: Long = System.currentTimeMillis()
)
