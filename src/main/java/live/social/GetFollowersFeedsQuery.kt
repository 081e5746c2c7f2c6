/*
 * Defines the GetFollowersFeeds GraphQL query for the Apollo runtime. Instances carry the limit
 * and offset paging values, serializeVariables writes them into the request JSON, and adapter()
 * supplies the parser that turns the reply into FollowersFeedsData. Identity, query text and
 * parser all come from companion constants, so every instance shares them and only the two
 * variables differ. The selection fetches each followers feed and its parentFeed through the same
 * FeedFieldsFollowing fragment.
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

import app.api.adapters.FollowersFeedsAdapter
import selections.FollowersFeedsSelections
import type.QueryType

/**
 * Both variables are Optional.Present, so a value always exists and serializeVariables reads value
 * without checking for Absent.
 */
data class GetFollowersFeedsQuery(
    @JvmField val limit: Optional.Present<Int>,
    @JvmField val offset: Optional.Present<Int>,
) : Query<FollowersFeedsData> {
    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME
    /**
     * Builds a new root field named data on each call, typed by QueryType and carrying
     * FollowersFeedsSelections.root.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type).selections(FollowersFeedsSelections.root).build()

    override fun adapter(): Adapter<FollowersFeedsData> = DOCUMENT

    override fun document(): String = QUERY_DOCUMENT

    /**
     * Writes both keys every time: limit 20 and offset 40 produce "limit":20,"offset":40. The key
     * names must match $limit and $offset in QUERY_DOCUMENT.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("limit")
        val intAdapter = NullableIntAdapter
        intAdapter.toJson(writer, customScalarAdapters, limit.value)
        writer.name("offset")
        intAdapter.toJson(writer, customScalarAdapters, offset.value)
    }

    companion object {
        const val OPERATION_ID: String = "10619d3cc0246568c5c60c5823c936e2c0248bfc1153c05039d074a945f99de7"

        const val OPERATION_NAME: String = "GetFollowersFeeds"

        /**
         * One adapter instance shared by all queries; adapter() returns this same object on each
         * call.
         */
        val DOCUMENT: ObjectAdapter<FollowersFeedsData> = ObjectAdapter(FollowersFeedsAdapter.INSTANCE as Adapter<FollowersFeedsData>, false)

        /**
         * The text declares both variables as nullable Int, though this class always supplies
         * values. The reply is parsed by FollowersFeedsAdapter, so fields added or dropped here
         * have to be matched there.
         */
        val QUERY_DOCUMENT: String
            get() = "query GetFollowersFeeds(\$limit: Int, \$offset: Int) { followersFeeds(limit: \$limit, offset: \$offset) { __typename ...FeedFieldsFollowing parentFeed { __typename ...FeedFieldsFollowing } } }  fragment FeedFieldsFollowing on FeedType { id type title content createdAt likes comments views isLiked allowComments allowReposts allowShares allowDownloads allowGifts giftCoins isReposted isSaved isArchived saves reposts isUserAnonymous revealAt isRevealed revealCountdown user { id username fullName avatarUrl isVerified verificationBadges { id badgeType icon } isFollowed } poll { id question allowMultiple expiresAt isActive totalVotes updatedAt userHasVoted userVotedOptionId options { id text voteCount imageUrl order } } media { url hlsManifestUrl type thumbnailUrl spriteSheetUrl spriteVttUrl duration width height editorAudioTrackInfo { id title artistName } } parentFeed { id likes comments views reposts isLiked isReposted isSaved title content createdAt media { url type thumbnailUrl spriteSheetUrl spriteVttUrl duration width height editorAudioTrackInfo { id title artistName } } isUserAnonymous revealAt isRevealed revealCountdown user { id username fullName avatarUrl isVerified verificationBadges { id badgeType icon } isFollowed } poll { id question allowMultiple expiresAt isActive totalVotes updatedAt userHasVoted userVotedOptionId options { id text voteCount imageUrl order } } language community { id name } } language community { id name } }"

        init {
            // Loads the root type and this operation's selections.
            QueryType.Companion
            emptyList<Any>()
            emptyList<Any>()
            emptyList<Any>()
            FollowersFeedsSelections.root
        }
    }
}
