/*
 * Holds one feed item as a flat, immutable record in which only the id and owner id must be
 * supplied and every other field may be left null. Nested data such as user, media, poll and tags
 * is carried as plain strings, so any parsing happens outside this type.
 */
package live.vync.features.home.database

/**
 * As a data class, its equality, hashing and copy cover every constructor field, updatedAt
 * included. That field defaults to epoch milliseconds at construction, so two instances built a
 * millisecond apart with the same other values are unequal unless updatedAt is passed explicitly.
 * displayOrder defaults to 0 and is the only other non-null default.
 */
data class FeedEntity(
    val id: String,
    val ownerUserId: String,
    val views: Int? = null,
    val content: String? = null,
    val title: String? = null,
    val summary: String? = null,
    val type: String? = null,
    val visibility: String? = null,
    val category: String? = null,
    val topics: String? = null,
    val language: String? = null,
    val tags: String? = null,
    val mentions: String? = null,
    val location: String? = null,
    val isUserAnonymous: Boolean? = null,
    val revealAt: String? = null,
    val isRevealed: Boolean? = null,
    val allowComments: Boolean? = null,
    val allowReposts: Boolean? = null,
    val allowMentions: Boolean? = null,
    val allowShares: Boolean? = null,
    val allowDownloads: Boolean? = null,
    val allowGifts: Boolean? = null,
    val giftCoins: Int? = null,
    val allowLikes: Boolean? = null,
    val hasLiked: Boolean? = null,
    val hasReposted: Boolean? = null,
    val isSaved: Boolean? = null,
    val nsfw: Boolean? = null,
    val parent: String? = null,
    val replyTo: String? = null,
    val sourceUrl: String? = null,
    val attachmentUrls: String? = null,
    val readingTime: Int? = null,
    val publishedAt: String? = null,
    val expiresAt: String? = null,
    val metadata: String? = null,
    val userId: String? = null,
    val user: String? = null,
    val media: String? = null,
    val poll: String? = null,
    val communityId: String? = null,
    val communityDetails: String? = null,

    val likes: Int? = null,
    val saves: Int? = null,
    val reposts: Int? = null,
    val quotes: Int? = null,
    val shares: Int? = null,

    val isEdited: Boolean? = null,
    val createdAt: String? = null,
    val comments: Int? = null,
    val isDeleted: Boolean? = null,
    val isArchived: Boolean? = null,
    val isHidden: Boolean? = null,
    val isPinned: Boolean? = null,
    val parentFeedId: String? = null,
    val feedType: String? = null,
    val displayOrder: Int = 0,

    val updatedAt: Long = System.currentTimeMillis()
)
