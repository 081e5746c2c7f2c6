/*
 * Keeps one JSON string of entries for each leaderboardId and owning user, so each user's cached
 * entries stay separate.
 */
package live.vync.features.rewards.database

import androidx.room.Entity

// ✅ Entity for caching individual leaderboard entries
@Entity(
    tableName = "leaderboard_entries_cache",
    primaryKeys = ["leaderboardId", "ownerUserId"]
)
/**
 * lastUpdated is set when the object is constructed, not when Room writes the row.
 */
data class LeaderboardEntriesCacheEntity(
    val leaderboardId: String,
    val ownerUserId: String,
    val entriesJson: String,
    val lastUpdated: Long = System.currentTimeMillis()
)
