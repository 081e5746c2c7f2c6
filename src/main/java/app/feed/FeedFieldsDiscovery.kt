package app.feed

import app.context.elements.FeedEntity2

/**
 * id overrides the FeedEntity2 member. user is the only required nested object; poll, parentFeed
 * and community may be null. The generated toString applies.
 */
data class FeedFieldsDiscovery(
    override val id: String,
    val type: String,
    val title: String?,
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
    val user: User2,
    val poll: Poll2?,
    val media: List<Any?>?,
    val parentFeed: ParentFeed?,
    val language: String?,
    val community: Community1?
) : FeedEntity2
