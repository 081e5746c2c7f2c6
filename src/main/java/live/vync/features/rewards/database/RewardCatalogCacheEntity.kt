/*
 * Keeps one JSON string of catalog items for each feedKey and owning user, with a timestamp in
 * epoch milliseconds.
 */
package live.vync.features.rewards.database

import androidx.room.Entity

// ✅ Entity for caching reward catalog
@Entity(
    tableName = "reward_catalog_cache",
    primaryKeys = ["feedKey", "ownerUserId"]
)
data class RewardCatalogCacheEntity(
    val feedKey: String,
    val ownerUserId: String,
    val itemsJson: String,
    val lastUpdated: Long = System.currentTimeMillis()
)
