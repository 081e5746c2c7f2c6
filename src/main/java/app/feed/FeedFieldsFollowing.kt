package app.feed

import app.context.elements.FeedEntity2

/**
 * Only id is guaranteed; counts, flags and timestamps may be null and need defaults. Timestamps
 * stay unparsed strings, and media elements are untyped.
 */
data class FeedFieldsFollowing(

    val id: String,
    val type: String?,
    val title:String?,
    val content: String?,

    val createdAt: String?,

    val likes: Int?,
    val comments: Int?,
    val views: Int?,

    val isLiked: Boolean?,

    val allowComments: Boolean?,
    val allowReposts: Boolean?,
    val allowShares: Boolean?,
    val allowDownloads: Boolean?,
    val allowGifts: Boolean?,

    val giftCoins: Int?,
    val isReposted: Boolean?,

    val isSaved: Boolean?,
    val isArchived: Boolean?,

    val saves: Int?,
    val reposts: Int?,

    val isUserAnonymous: Boolean?,
    val revealAt: String?,
    val isRevealed: Boolean?,

    val revealCountdown: Int?,

    val user: User?,

    val poll: Poll3?,

    val media: List<Any?>?,

    val parentFeed: ParentFeed2?,

    val language: String?,

    val community: CommunityLite?
): FeedEntity2
