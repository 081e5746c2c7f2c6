/*
 * Describes the GetFollowedFeeds GraphQL operation to the Apollo runtime. It supplies the query
 * text, a fixed id, the operation name and a root field on Query. It writes limit and offset as
 * JSON variables and decodes replies through FollowedFeedsAdapter wrapped in an ObjectAdapter. The
 * document string and that adapter live in the companion object, so every instance shares them.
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

import app.api.adapters.FollowedFeedsAdapter

/**
 * Both variables are always written, unlike GetUserMediaQuery, which skips any that are not a Optional.Present.
 */
data class GetFollowedFeedsQuery(
    @JvmField val limit: Optional.Present<Int>,
    @JvmField val offset: Optional.Present<Int>,
) : Query<FollowedFeedsData> {
  override fun adapter(): Adapter<FollowedFeedsData> = responseAdapter

  /**
   * Fixed hash returned as the operation id; nothing here derives it from DOCUMENT, so editing the
   * query text leaves it unchanged.
   */
  override fun id(): String = "86449dc072ca8ec01cc92a3ce212db243353da2be3db955378490e35e3739a8b"

  override fun name(): String = "GetFollowedFeeds"
  /**
   * The root field is a compiled field named data of type Query, rebuilt on each call.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  override fun document(): String = DOCUMENT

  /**
   * withDefaultValues is ignored. limit is written before offset, and each value is read straight
   * from Present because neither property can be Absent.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("limit")
    NullableIntAdapter.toJson(writer, customScalarAdapters, limit.value)
    writer.name("offset")
    NullableIntAdapter.toJson(writer, customScalarAdapters, offset.value)
  }

  companion object {
    /**
     * The backslashes stop Kotlin from reading $limit and $offset as string templates. The
     * FeedFieldsFollowing fragment is spread on each feed and again on its parentFeed.
     */
    val DOCUMENT: String = "query GetFollowedFeeds(\$limit: Int, \$offset: Int) { followedFeeds(limit: \$limit, offset: \$offset) { __typename ...FeedFieldsFollowing parentFeed { __typename ...FeedFieldsFollowing } } }  fragment FeedFieldsFollowing on FeedType { id type title content createdAt likes comments views isLiked allowComments allowReposts allowShares allowDownloads allowGifts giftCoins isReposted isSaved isArchived saves reposts isUserAnonymous revealAt isRevealed revealCountdown user { id username fullName avatarUrl isVerified verificationBadges { id badgeType icon } isFollowed } poll { id question allowMultiple expiresAt isActive totalVotes updatedAt userHasVoted userVotedOptionId options { id text voteCount imageUrl order } } media { url hlsManifestUrl type thumbnailUrl spriteSheetUrl spriteVttUrl duration width height editorAudioTrackInfo { id title artistName } } parentFeed { id likes comments views reposts isLiked isReposted isSaved title content createdAt media { url type thumbnailUrl spriteSheetUrl spriteVttUrl duration width height editorAudioTrackInfo { id title artistName } } isUserAnonymous revealAt isRevealed revealCountdown user { id username fullName avatarUrl isVerified verificationBadges { id badgeType icon } isFollowed } poll { id question allowMultiple expiresAt isActive totalVotes updatedAt userHasVoted userVotedOptionId options { id text voteCount imageUrl order } } language community { id name } } language community { id name } }"

    /**
     * Wraps FollowedFeedsAdapter.INSTANCE, cast to Adapter<FollowedFeedsData>, with buffering off;
     * adapter() returns this one object.
     */
    val responseAdapter: ObjectAdapter<FollowedFeedsData> = ObjectAdapter(FollowedFeedsAdapter.INSTANCE as Adapter<FollowedFeedsData>, false)
  }
}
