/*
 * Describes the DiscoverFeed GraphQL query for Apollo: its query text, name, fixed id, root field,
 * and how variables and the response are handled. serializeVariables writes limit and offset into
 * the variables JSON. The response is parsed by the companion's ObjectAdapter, which wraps
 * DiscoveryFeedAdapter.INSTANCE. Each results entry and its parentFeed are read through the
 * FeedFieldsDiscovery fragment.
 */
package live.social

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType

import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter

import app.api.adapters.DiscoveryFeedAdapter

/**
 * limit and offset are always-present Optional.Present values, so both are always written, unlike the optional
 * a_2 arguments in the other queries.
 */
data class DiscoverFeedQuery(
    @JvmField val limit: Optional.Present<Int>,
    @JvmField val offset: Optional.Present<Int>,
) : Query<DataDiscoveryFeed> {
    override fun name(): String = "DiscoverFeed"
    /**
     * Built anew on each call as a field named data whose type is the Query object type.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun id(): String = "8bd7b9cbd13bb49a8e11c51541c0eacd776495d6694094eb696825caf64f7bde"

    /**
     * Both variables are nullable Int in the query text. The outer parentFeed selection and the
     * fragment's own parentFeed block merge into one field under GraphQL field merging. Pagination
     * returns only limit.
     */
    override fun document(): String = "query DiscoverFeed(\$limit: Int, \$offset: Int) { discoveryFeed(limit: \$limit, offset: \$offset) { results { __typename ...FeedFieldsDiscovery parentFeed { __typename ...FeedFieldsDiscovery } } pagination { limit } } }  fragment FeedFieldsDiscovery on Feed { id type title content createdAt likes comments views isLiked allowComments allowReposts allowShares allowDownloads allowGifts giftCoins isReposted isSaved isArchived saves reposts isUserAnonymous revealAt isRevealed revealCountdown user { id username fullName avatarUrl verificationBadges { id badgeType icon } isFollowed } poll { id question allowMultiple expiresAt isActive totalVotes updatedAt userHasVoted userVotedOptionId options { id text voteCount imageUrl order } } media { url hlsManifestUrl type thumbnailUrl spriteSheetUrl spriteVttUrl duration width height editorAudioTrackInfo { id title artistName } } parentFeed { id likes comments views reposts isLiked isReposted isSaved title content createdAt media { url type thumbnailUrl spriteSheetUrl spriteVttUrl duration width height editorAudioTrackInfo { id title artistName } } isUserAnonymous revealAt isRevealed revealCountdown user { id username fullName avatarUrl verificationBadges { id badgeType icon } isFollowed } poll { id question allowMultiple expiresAt isActive totalVotes updatedAt userHasVoted userVotedOptionId options { id text voteCount imageUrl order } } language community { id name } } language community { id name } }"

    /**
     * This resolves to the companion property document, not the document() function above, so
     * every call returns the same shared adapter.
     */
    override fun adapter(): Adapter<DataDiscoveryFeed> = document

    override fun serializeVariables(
        writer: JsonWriter,
        adapterContext: CustomScalarAdapters, withDefaultValues: Boolean
    ) {
        // Both keys are written on every call, and withDefaultValues is ignored. For example,
        // limit 20 and offset 40 become the two entries limit: 20 and offset: 40.
        writer.name("limit")
        NullableIntAdapter.toJson(writer, adapterContext, limit.value)
        writer.name("offset")
        NullableIntAdapter.toJson(writer, adapterContext, offset.value)
    }

    companion object {
        /**
         * Created once with the class and returned by adapter() for every parse of a DiscoverFeed
         * response.
         */
        val document: ObjectAdapter<DataDiscoveryFeed> = ObjectAdapter(DiscoveryFeedAdapter.INSTANCE as Adapter<DataDiscoveryFeed>, false)
    }
}
