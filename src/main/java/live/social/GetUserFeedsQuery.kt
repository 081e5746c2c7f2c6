/*
 * Describes the GetUserFeeds GraphQL query for the Apollo client. It pages one user's feed items
 * with limit and offset, and can filter them with the optional feedType and excludeType. The
 * constructor fields become request variables through serializeVariables, OPERATION_DOCUMENT is
 * the text sent with them, and the companion adapter turns the userFeeds response into
 * UserFeedsData. rootField exposes the same selection tree under the root data field. Because
 * equals and hashCode cover all five fields, queries for another page or filter are distinct
 * objects.
 */
package live.social

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType

import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter

import app.api.adapters.UserFeedsAdapter
import type.QueryType
import selections.GetUserFeedsSelections

class GetUserFeedsQuery(
  val userId: String,
  val limit: Int,
  val offset: Int,
  val feedType: Optional<String?>,
  val excludeType: Optional<String?>,
) : Query<UserFeedsData> {
  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  /**
   * userId, limit and offset are always written, in that order. feedType and excludeType are
   * written only when they are a Optional.Present; otherwise their keys are left out entirely.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    // For GetUserFeedsQuery("u1", 20, 40, Optional.Absent, Optional.Present(null)), the variables
    // written are {"userId":"u1","limit":20,"offset":40,"excludeType":null}.
    writer.name("userId")
    writer.value(this.userId)

    writer.name("limit")
    // IntAdapter writes the number as given; nothing here checks its range, so a negative limit or
    // offset goes out unchanged.
    IntAdapter.toJson(writer, customScalarAdapters, this.limit)

    writer.name("offset")
    IntAdapter.toJson(writer, customScalarAdapters, this.offset)

    // Present(null) writes an explicit null, unlike Absent, which leaves the key out.
    if (feedType is Optional.Present) {
      writer.name("feedType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, feedType.value)
    }

    if (excludeType is Optional.Present) {
      writer.name("excludeType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, excludeType.value)
    }
  }

  public override fun adapter(): Adapter<UserFeedsData> = document

  override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type).selections(GetUserFeedsSelections.root).build()

  /**
   * This is a fixed literal that does not follow edits to OPERATION_DOCUMENT.
   */
  override fun id(): String = "8f2f7f6017f8d7582dd117240c27eaa72cffcde2cb3494e785b5270f4e77e1e5"

  public override fun equals(other: kotlin.Any?): kotlin.Boolean {
    if (this === other) return true
    if (other !is GetUserFeedsQuery) return false
    if (!userId.equals(other.userId)) return false
    // A change of page alone, such as offset 0 versus 20, makes two queries unequal.
    if (!limit.equals(other.limit)) return false
    if (!offset.equals(other.offset)) return false
    if (!feedType.equals(other.feedType)) return false
    if (!excludeType.equals(other.excludeType)) return false
    return true
  }

  public override fun hashCode(): kotlin.Int {
    var result = userId.hashCode()
    result = 31 * result + limit.hashCode()
    // An Int's hashCode is the value itself, so offset 40 adds 40 here, after the running result
    // is multiplied by 31.
    result = 31 * result + offset.hashCode()
    result = 31 * result + feedType.hashCode()
    result = 31 * result + excludeType.hashCode()
    return result
  }

  public override fun toString(): String =
      "GetUserFeedsQuery(userId=${userId}, limit=${limit}, offset=${offset}, feedType=${feedType}, excludeType=${excludeType})"

  public companion object {
    public val document: ObjectAdapter<UserFeedsData> = ObjectAdapter(UserFeedsAdapter.INSTANCE as Adapter<UserFeedsData>, false)

    init {
      // Loads the root type and the selections of this operation.
      QueryType.Companion.javaClass
      emptyList<Any>()
      emptyList<Any>()
      emptyList<Any>()
      GetUserFeedsSelections.root
    }

    /**
     * userId is String! here, limit and offset are required Ints, and both filters are nullable
     * Strings. Each userFeeds entry returns __typename, the FeedFieldsFollowing fragment and
     * isPinned. The fragment repeats a smaller field set for parentFeed, which has no nested
     * parentFeed of its own.
     */
    public val OPERATION_DOCUMENT: String =
        "query GetUserFeeds(\$userId: String!, \$limit: Int!, \$offset: Int!, \$feedType: String, \$excludeType: String) { userFeeds(userId: \$userId, limit: \$limit, offset: \$offset, feedType: \$feedType, excludeType: \$excludeType) { __typename ...FeedFieldsFollowing isPinned } }  fragment FeedFieldsFollowing on FeedType { id type title content createdAt likes comments views isLiked allowComments allowReposts allowShares allowDownloads allowGifts giftCoins isReposted isSaved isArchived saves reposts isUserAnonymous revealAt isRevealed revealCountdown user { id username fullName avatarUrl isVerified verificationBadges { id badgeType icon } isFollowed } poll { id question allowMultiple expiresAt isActive totalVotes updatedAt userHasVoted userVotedOptionId options { id text voteCount imageUrl order } } media { url hlsManifestUrl type thumbnailUrl spriteSheetUrl spriteVttUrl duration width height editorAudioTrackInfo { id title artistName } } parentFeed { id likes comments views reposts isLiked isReposted isSaved title content createdAt media { url type thumbnailUrl spriteSheetUrl spriteVttUrl duration width height editorAudioTrackInfo { id title artistName } } isUserAnonymous revealAt isRevealed revealCountdown user { id username fullName avatarUrl isVerified verificationBadges { id badgeType icon } isFollowed } poll { id question allowMultiple expiresAt isActive totalVotes updatedAt userHasVoted userVotedOptionId options { id text voteCount imageUrl order } } language community { id name } } language community { id name } }"

    public const val OPERATION_NAME: String = "GetUserFeeds"
  }
}
