package live.social

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType

import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter

import app.api.adapters.LikedFeedsAdapter

// Query class for GetMeLiked operation

class GetMeLikedQuery(
  val limit: Optional<kotlin.Int?>,
  val offset: Optional<kotlin.Int?>
) : Query<MeLikedFeedsData> {
  override fun id() : kotlin.String = ID

  /**
   * Returns the minimized text, which carries the FeedFieldsFollowing fragment definition after
   * the operation. GraphQL rejects a spread whose fragment is not defined in the same document, so
   * the two must travel together.
   */
  override fun document() : kotlin.String = QUERY

  override fun name() : kotlin.String = OPERATION_NAME
  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  /**
   * Returns the single ADAPTER built once in the companion, shared by every instance.
   */
  override fun adapter(): Adapter<MeLikedFeedsData> = ADAPTER

  /**
   * Both variables are optional in the document. When neither is a Optional.Present, no variable is written
   * at all.
   */
  override fun serializeVariables(writer: JsonWriter,
        context: CustomScalarAdapters, withDefaultValues: Boolean) {
    // Each key is written before its value. limit and offset both go through the same NullableIntAdapter
    // writer because both are declared Int.
    if (limit is Optional.Present) {
      writer.name("limit")
      NullableIntAdapter.toJson(writer, context, limit.value)
    }
    if (offset is Optional.Present) {
      writer.name("offset")
      NullableIntAdapter.toJson(writer, context, offset.value)
    }
  }

  override fun equals(other: kotlin.Any?) : kotlin.Boolean {
    if(this === other) {
        return true
    }
    if(other !is GetMeLikedQuery) {
      return false
    }
    // Two instances with the same limit and offset are equal regardless of identity, so pages that
    // differ only in offset stay distinct.
    return limit == other.limit && offset == other.offset
  }

  override fun hashCode() : kotlin.Int {
    var __result = limit.hashCode()
    // The order of terms matters. A limit hashing to 2 and an offset hashing to 5 give 31*2+5 =
    // 67; swapped, they give 31*5+2 = 157.
    __result = 31 * __result + offset.hashCode()
    return __result
  }

  override fun toString() : kotlin.String = "GetMeLikedQuery(limit=$limit, offset=$offset)"

  companion object {
    /**
     * Must match the operation name inside QUERY.
     */
    const val OPERATION_NAME: kotlin.String = "GetMeLiked"

    /**
     * The minimized GraphQL document being sent to the server to save a few bytes.
     * The un-minimized version is:
     *
     * query GetMeLiked($limit: Int, $offset: Int) {
     *   meLikedFeeds(limit: $limit, offset: $offset) {
     *     __typename
     *     ...FeedFieldsFollowing
     *   }
     * }
     *
     * fragment FeedFieldsFollowing on FeedType {
     *   id
     *   type
     *   title
     *   content
     *   createdAt
     *   likes
     *   comments
     *   views
     *   isLiked
     *   allowComments
     *   allowReposts
     *   allowShares
     *   allowDownloads
     *   allowGifts
     *   giftCoins
     *   isReposted
     *   isSaved
     *   isArchived
     *   saves
     *   reposts
     *   isUserAnonymous
     *   revealAt
     *   isRevealed
     *   revealCountdown
     *   user {
     *     id
     *     username
     *     fullName
     *     avatarUrl
     *     isVerified
     *     verificationBadges {
     *       id
     *       badgeType
     *       icon
     *     }
     *     isFollowed
     *   }
     *   poll {
     *     id
     *     question
     *     allowMultiple
     *     expiresAt
     *     isActive
     *     totalVotes
     *     updatedAt
     *     userHasVoted
     *     userVotedOptionId
     *     options {
     *       id
     *       text
     *       voteCount
     *       imageUrl
     *       order
     *     }
     *   }
     *   media {
     *     url
     *     hlsManifestUrl
     *     type
     *     thumbnailUrl
     *     spriteSheetUrl
     *     spriteVttUrl
     *     duration
     *     width
     *     height
     *     editorAudioTrackInfo {
     *       id
     *       title
     *       artistName
     *     }
     *   }
     *   parentFeed {
     *     id
     *     likes
     *     comments
     *     views
     *     reposts
     *     isLiked
     *     isReposted
     *     isSaved
     *     title
     *     content
     *     createdAt
     *     media {
     *       url
     *       type
     *       thumbnailUrl
     *       spriteSheetUrl
     *       spriteVttUrl
     *       duration
     *       width
     *       height
     *       editorAudioTrackInfo {
     *         id
     *         title
     *         artistName
     *       }
     *     }
     *     isUserAnonymous
     *     revealAt
     *     isRevealed
     *     revealCountdown
     *     user {
     *       id
     *       username
     *       fullName
     *       avatarUrl
     *       isVerified
     *       verificationBadges {
     *         id
     *         badgeType
     *         icon
     *       }
     *       isFollowed
     *     }
     *     poll {
     *       id
     *       question
     *       allowMultiple
     *       expiresAt
     *       isActive
     *       totalVotes
     *       updatedAt
     *       userHasVoted
     *       userVotedOptionId
     *       options {
     *         id
     *         text
     *         voteCount
     *         imageUrl
     *         order
     *       }
     *     }
     *     language
     *     community {
     *       id
     *       name
     *     }
     *   }
     *   language
     *   community {
     *     id
     *     name
     *   }
     * }
     */
    val QUERY: kotlin.String = "query GetMeLiked(\$limit: Int, \$offset: Int) { meLikedFeeds(limit: \$limit, offset: \$offset) { __typename ...FeedFieldsFollowing } }  fragment FeedFieldsFollowing on FeedType { id type title content createdAt likes comments views isLiked allowComments allowReposts allowShares allowDownloads allowGifts giftCoins isReposted isSaved isArchived saves reposts isUserAnonymous revealAt isRevealed revealCountdown user { id username fullName avatarUrl isVerified verificationBadges { id badgeType icon } isFollowed } poll { id question allowMultiple expiresAt isActive totalVotes updatedAt userHasVoted userVotedOptionId options { id text voteCount imageUrl order } } media { url hlsManifestUrl type thumbnailUrl spriteSheetUrl spriteVttUrl duration width height editorAudioTrackInfo { id title artistName } } parentFeed { id likes comments views reposts isLiked isReposted isSaved title content createdAt media { url type thumbnailUrl spriteSheetUrl spriteVttUrl duration width height editorAudioTrackInfo { id title artistName } } isUserAnonymous revealAt isRevealed revealCountdown user { id username fullName avatarUrl isVerified verificationBadges { id badgeType icon } isFollowed } poll { id question allowMultiple expiresAt isActive totalVotes updatedAt userHasVoted userVotedOptionId options { id text voteCount imageUrl order } } language community { id name } } language community { id name } }"

    const val ID: kotlin.String = "ef3ea9b1c936dd230cf7f37a7dc4e8f19fef054e48220944e6a4a07c6030f7f2"

    /**
     * The response is read through LikedFeedsAdapter wrapped by StringAdapter. The result is built once
     * and shared by every instance.
     */
    val ADAPTER: ObjectAdapter<MeLikedFeedsData> = ObjectAdapter(LikedFeedsAdapter.INSTANCE as Adapter<MeLikedFeedsData>, false)
  }
}
