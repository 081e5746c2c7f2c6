/*
 * Models one feed post as decoded from JSON by kotlinx.serialization, with Compose treating each
 * instance as immutable. Only id is required, since every other property has a default, so a
 * payload without an id fails to decode while any other missing key keeps its default. @SerialName
 * maps snake_case wire keys onto camelCase properties. The user, poll, community details and user
 * speculation fields are read through their own named serializers. A nested parentFeed of the same
 * type carries the original post for reposts and quotes.
 */
package live.social.features.home.models

import androidx.compose.runtime.Immutable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonObject
import live.vync.features.auth.models.User

@Serializable
@Immutable
data class Feed(
    val id: String,
    val views: Int? = null,

    // Content
    val content: String? = null,
    val title: String? = null,
    val summary: String? = null,

    // Type & Visibility
    val type: String? = null,
    val visibility: String? = null,

    // Settings
    val settings: FeedSettings? = null,

    // Categories & Metadata
    val category: String? = null,
    val topics: List<String>? = null,
    val language: String? = null,
    val tags: List<String>? = null,
    val mentions: List<String>? = null,

    // Location
    val location: FeedLocation? = null,

    // Privacy
    @SerialName("is_user_anonymous")
    val isUserAnonymous: Boolean? = null,
    @SerialName("reveal_at")
    val revealAt: String? = null,
    @SerialName("is_revealed")
    val isRevealed: Boolean? = null,
    @SerialName("reveal_countdown")
    val revealCountdown: Int? = null,

    // Interaction
    @SerialName("allow_comments")
    val allowComments: Boolean? = null,
    @SerialName("allow_reposts")
    val allowReposts: Boolean? = null,
    @SerialName("allow_mentions")
    val allowMentions: Boolean? = null,
    @SerialName("allow_shares")
    val allowShares: Boolean? = null,
    @SerialName("allow_downloads")
    val allowDownloads: Boolean? = null,
    @SerialName("allow_gifts")
    val allowGifts: Boolean? = null,
    @SerialName("gift_coins")
    val giftCoins: Int? = null,
    @SerialName("allow_likes")
    val allowLikes: Boolean? = null,

    // User Interaction Status
    @SerialName("has_liked")
    val hasLiked: Boolean? = null,
    @SerialName("has_reposted")
    val hasReposted: Boolean? = null,
    @SerialName("is_saved")
    val isSaved: Boolean? = null,

    // Flags
    val nsfw: Boolean? = null,

    // Reply/Thread
    val parent: String? = null,
    @SerialName("reply_to")
    val replyTo: String? = null,

    // Source & Attachments
    @SerialName("source_url")
    val sourceUrl: String? = null,
    @SerialName("attachment_urls")
    val attachmentUrls: List<String>? = null,
    @SerialName("reading_time")
    val readingTime: Int? = null,

    // Timestamps
    @SerialName("published_at")
    val publishedAt: String? = null,
    @SerialName("expires_at")
    val expiresAt: String? = null,

    // Raw metadata
    val metadata: JsonObject? = null,

    // Relations
    @Serializable(with = SafeUserSerializer::class)
    val user: User? = null,
    val media: List<FeedMedia>? = null,
    @Serializable(with = SafePollSerializer::class)
    val poll: FeedPoll? = null,

    // Community relation
    @SerialName("community_id")
    val communityId: String? = null,
    @SerialName("community_details")
    @Serializable(with = SafeCommunityDetailsSerializer::class)
    val communityDetails: CommunityDetails? = null,

    // Stats
    val likes: Int? = null,
    val saves: Int? = null,
    val reposts: Int? = null,
    val quotes: Int? = null,
    val shares: Int? = null,

    // State flags
    @SerialName("is_edited")
    val isEdited: Boolean? = null,
    @SerialName("created_at")
    val createdAt: String? = null,
    val comments: Int? = null,
    @SerialName("is_deleted")
    val isDeleted: Boolean? = null,
    @SerialName("is_archived")
    val isArchived: Boolean? = null,
    @SerialName("is_pinned")
    val isPinned: Boolean? = null,
    @SerialName("is_hidden")
    val isHidden: Boolean? = null,

    // Translation & parent post
    @SerialName("translated_content")
    val translatedContent: String? = null,
    @SerialName("isTranslating")
    val isTranslating: Boolean? = false,
    @SerialName("parent_feed")
    val parentFeed: Feed? = null,

    // Repost metadata (not serialized)
    @Transient
    val repostedBy: User? = null,
    @Transient
    val repostId: String? = null,
    @Transient
    val repostedAt: String? = null,

    // Speculation counters
    @SerialName("speculation_count")
    val speculationCount: Int? = null,
    @SerialName("user_speculation")
    @Serializable(with = SafeUserSpeculationSerializer::class)
    val userSpeculation: UserSpeculation? = null,

    // Liveroom poster URL
    @SerialName("liveroom_poster_url")
    val liveroomPosterUrl: String? = null,

    @SerialName("submitted_for_review")
    val submittedForReview: SubmittedForReview? = null
) {
    /**
     * Target id for repost/quote actions.
     * A repost embeds the original post in [parentFeed]; that parent id is used when present.
     */
    fun repostQuoteTargetId(): String =
        if (type == "repost") parentFeed?.id ?: id else id
}
