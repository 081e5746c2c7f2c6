package live.vync.features.profile.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With `id` as sole key, one community keeps one row across all userId lists.
 */
@Entity(tableName = "communities")
data class CommunityEntity(
    @PrimaryKey val id: String,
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
