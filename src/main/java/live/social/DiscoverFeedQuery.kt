package live.social

import app.api.adapters.DiscoveryFeedAdapter
import app.context.elements.a0_2
import app.context.elements.c_2
import app.context.elements.j_2
import app.context.elements.u_2
import com.apollographql.apollo.api.Optional.Present

/**
 * limit and offset are always-present Present values, so both are always written, unlike the optional
 * a_2 arguments in the other queries.
 */
data class DiscoverFeedQuery(
    val limit: Present<Int>,
    val offset: Present<Int>,
) : a0_2<DiscoveryFeedResponse> {
    /**
     * Must match the operation name declared in the query text returned by b().
     */
    override fun name(): String = "DiscoverFeed"

    override fun id(): String = "8bd7b9cbd13bb49a8e11c51541c0eacd776495d6694094eb696825caf64f7bde"

    /**
     * Each result selects parentFeed twice: once inside the fragment with its own field list, and
     * once at result level with the full fragment.
     */
    override fun b(): String = "query DiscoverFeed(\$limit: Int, \$offset: Int) { discoveryFeed(limit: \$limit, offset: \$offset) { results { __typename ...FeedFieldsDiscovery parentFeed { __typename ...FeedFieldsDiscovery } } pagination { limit } } }  fragment FeedFieldsDiscovery on Feed { id type title content createdAt likes comments views isLiked allowComments allowReposts allowShares allowDownloads allowGifts giftCoins isReposted isSaved isArchived saves reposts isUserAnonymous revealAt isRevealed revealCountdown user { id username fullName avatarUrl verificationBadges { id badgeType icon } isFollowed } poll { id question allowMultiple expiresAt isActive totalVotes updatedAt userHasVoted userVotedOptionId options { id text voteCount imageUrl order } } media { url hlsManifestUrl type thumbnailUrl spriteSheetUrl spriteVttUrl duration width height editorAudioTrackInfo { id title artistName } } parentFeed { id likes comments views reposts isLiked isReposted isSaved title content createdAt media { url type thumbnailUrl spriteSheetUrl spriteVttUrl duration width height editorAudioTrackInfo { id title artistName } } isUserAnonymous revealAt isRevealed revealCountdown user { id username fullName avatarUrl verificationBadges { id badgeType icon } isFollowed } poll { id question allowMultiple expiresAt isActive totalVotes updatedAt userHasVoted userVotedOptionId options { id text voteCount imageUrl order } } language community { id name } } language community { id name } }"

    override fun a(): u_2<DiscoveryFeedResponse> = document

    override fun c(
        writer: f8.f_2,
        adapterContext: j_2,
    ) {
        writer.a0("limit")
        c_2.f.n(writer, adapterContext, limit.b)
        writer.a0("offset")
        c_2.f.n(writer, adapterContext, offset.b)
    }

    companion object {
        /**
         * Built once per process and shared by every DiscoverFeedQuery instance.
         */
        val document: u_2<DiscoveryFeedResponse> = c_2.a(DiscoveryFeedAdapter)
    }
}
