/*
 * Keeps one JSON string of boosts for each owning user, because id defaults to a fixed value.
 */
package live.vync.features.rewards.database

import androidx.room.Entity

// ✅ Entity for caching user boosts
@Entity(
    tableName = "my_boosts_cache",
    primaryKeys = ["id", "ownerUserId"]
)
data class MyBoostsCacheEntity(
    val id: String = "my_boosts",
    val ownerUserId: String,
    val boostsJson: String,
    val lastUpdated: Long = System.currentTimeMillis()
)
