/*
 * Describes one cached comment row in the comments table, holding its owning user, the feed and
 * author it belongs to, an optional parent id for replies, and its counters and like flag.
 */
package live.vync.features.home.database

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Indexes on feedId, userId and parentId let lookups by feed, by author or by parent comment avoid
 * scanning the whole table.
 */
@Entity(
    tableName = "comments",
    indices = [
        Index(value = ["feedId"]),
        Index(value = ["userId"]),
        Index(value = ["parentId"])
    ]
)
/**
 * Only id forms the primary key; cachedAt takes the current clock time in milliseconds whenever an
 * instance is built without one.
 */
data class CommentEntity(
    @PrimaryKey
    val id: String,
    val ownerUserId: String,
    val feedId: String,
    val userId: String,
    val userDetails: String? = null,
    val username: String? = null,
    val userName: String? = null,
    val userProfilePic: String? = null,
    val content: String? = null,
    val parentId: String? = null,
    val likesCount: Int = 0,
    val repliesCount: Int = 0,
    val hasMedia: Boolean = false,
    val media: String? = null,
    val createdAt: String,
    val updatedAt: String? = null,
    val hasLiked: Boolean = false,
    val replies: String? = null,
    val cachedAt: Long = System.currentTimeMillis()
)
