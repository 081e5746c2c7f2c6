package live.vync.features.profile.database

import androidx.room.Entity

/**
 * Keyed by `id`, `userId` and `ownerUserId`, so one community keeps one row in each userId list
 * of each owner.
 */
@Entity(tableName = "communities", primaryKeys = ["id", "userId", "ownerUserId"])
data class CommunityEntity(
    val id: String,
    val userId: String,
    val ownerUserId: String,
    val name: String,
    val description: String? = null,
    val slug: String? = null,
    val shortName: String? = null,
    val image: String? = null,
    val followersCount: Int? = null,
    val isFollowed: Boolean? = null,
    val isOwner: Boolean? = null,
    val cachedAt: Long = System.currentTimeMillis(),
)
