/*
 * Holds one feed post's values as an immutable Apollo fragment data object: identity and text,
 * counters, the viewer's liked, saved and reposted flags, per-post permission switches, reveal
 * timing, and nested user, poll, media, parent post and community objects; it has no logic beyond
 * data-class equality, copy and toString.
 */
package app.feed

import com.apollographql.apollo.api.Fragment

data class FeedFieldsFollowing(

    @JvmField val id: String,
    @JvmField val type: String?,
    @JvmField val title:String?,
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

    @JvmField val user: User?,

    @JvmField val poll: Poll3?,

    @JvmField val media: List<Medium>?,

    @JvmField val parentFeed: ParentFeed2?,

    @JvmField val language: String?,

    @JvmField val community: CommunityLite?
): Fragment.Data
