/*
 * Describes the GraphQL query that fetches one feed item by id for an Apollo client. The client
 * sends the text from document() with variables written by serializeVariables, then parses the
 * reply through the shared ADAPTER into FeedQueryData. name() and id() label the operation, and id
 * is the only state.
 */
package live.social

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType


import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter

import app.api.adapters.FeedQueryAdapter

/**
 * Query to get a single feed by ID
 */
data class GetSingleFeedQuery(
    @JvmField val id: String
) : Query<FeedQueryData> {
    /**
     * Returns the one companion adapter, so every instance parses replies the same way.
     */
    override fun adapter(): Adapter<FeedQueryData> {
        return ADAPTER
    }

    /**
     * The parentFeed block asks for fewer fields than the outer feed, with no allow flags,
     * giftCoins, saves or hlsManifestUrl.
     */
    override fun document(): String {
        return "query GetSingleFeed(\$id: ID!) { feed(id: \$id) { __typename ...FeedFieldsFollowing } }  fragment FeedFieldsFollowing on FeedType { id type title content createdAt likes comments views isLiked allowComments allowReposts allowShares allowDownloads allowGifts giftCoins isReposted isSaved isArchived saves reposts isUserAnonymous revealAt isRevealed revealCountdown user { id username fullName avatarUrl isVerified verificationBadges { id badgeType icon } isFollowed } poll { id question allowMultiple expiresAt isActive totalVotes updatedAt userHasVoted userVotedOptionId options { id text voteCount imageUrl order } } media { url hlsManifestUrl type thumbnailUrl spriteSheetUrl spriteVttUrl duration width height editorAudioTrackInfo { id title artistName } } parentFeed { id likes comments views reposts isLiked isReposted isSaved title content createdAt media { url type thumbnailUrl spriteSheetUrl spriteVttUrl duration width height editorAudioTrackInfo { id title artistName } } isUserAnonymous revealAt isRevealed revealCountdown user { id username fullName avatarUrl isVerified verificationBadges { id badgeType icon } isFollowed } poll { id question allowMultiple expiresAt isActive totalVotes updatedAt userHasVoted userVotedOptionId options { id text voteCount imageUrl order } } language community { id name } } language community { id name } }"
    }

    /**
     * Writes only id, which the document declares ID! and so must never be absent.
     * customScalarAdapters and withDefaultValues go unused.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("id")
        writer.value(id)
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    /**
     * Fixed operation id reported with document(); change both together when the query text
     * changes.
     */
    override fun id(): String {
        return "5ae6ed3f8ae4af8bdb933706f4de325e7f7d90a9ddd8663a0ba5016dd8d27bbb"
    }

    override fun name(): String {
        return "GetSingleFeed"
    }

    companion object {
        /**
         * Created once with the class and shared by every instance. It wraps FeedQueryAdapter with
         * buffering set to false.
         */
        val ADAPTER: ObjectAdapter<FeedQueryData> = ObjectAdapter(FeedQueryAdapter.INSTANCE as Adapter<FeedQueryData>, false)
    }
}
