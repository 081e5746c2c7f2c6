/*
 * Keeps one JSON summary for each owning user under the fixed default id, and stamps lastUpdated
 * when the object is constructed.
 */
package live.vync.features.rewards.database

import androidx.room.Entity

// ✅ Entity for caching the rewards summary
@Entity(
    tableName = "rewards_summary_cache",
    primaryKeys = ["id", "ownerUserId"]
)
data class RewardsSummaryCacheEntity(
    val id: String = "rewards_summary",
    val ownerUserId: String,
    val dataJson: String,
    val lastUpdated: Long = System.currentTimeMillis()
)
