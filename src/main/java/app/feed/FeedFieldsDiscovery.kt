package app.feed

import com.apollographql.apollo.api.Fragment

/**
 * user is the only required nested object; poll, parentFeed
 * and community may be null. The generated toString applies.
 */
data class FeedFieldsDiscovery(
    @JvmField val id: String,
    @JvmField val type: String,
    @JvmField val title: String?,
    @JvmField val content: String?,
    @JvmField val createdAt: String?,
    @JvmField val likes: Int?,
    @JvmField val comments: Int?,
    @JvmField val views: Int?,
    @JvmField val isLiked: Boolean?,
    @JvmField val allowComments: Boolean?,
    @JvmField val allowReposts: Boolean?,
    @JvmField val allowShares: Boolean?,
    @JvmField val allowDownloads: Boolean?,
    @JvmField val allowGifts: Boolean?,
    @JvmField val giftCoins: Int?,
    @JvmField val isReposted: Boolean?,
    @JvmField val isSaved: Boolean?,
    @JvmField val isArchived: Boolean?,
    @JvmField val saves: Int?,
    @JvmField val reposts: Int?,
    @JvmField val isUserAnonymous: Boolean?,
    @JvmField val revealAt: String?,
    @JvmField val isRevealed: Boolean?,
    @JvmField val revealCountdown: Int?,
    @JvmField val user: User2,
    @JvmField val poll: Poll2?,
    @JvmField val media: List<Medium?>?,
    @JvmField val parentFeed: ParentFeed?,
    @JvmField val language: String?,
    @JvmField val community: Community1?
) : Fragment.Data
