package live.social

import app.api.adapters.LikedFeedsAdapter

// Query class for GetMeLiked operation

class GetMeLikedQuery(
  val limit: com.apollographql.apollo.api.Optional<kotlin.Int?>,
  val offset: com.apollographql.apollo.api.Optional<kotlin.Int?>
) : b8.a0_2 {
  override fun id() : kotlin.String = ID

  /**
   * Returns the minimized text, which carries the FeedFieldsFollowing fragment definition after
   * the operation. GraphQL rejects a spread whose fragment is not defined in the same document, so
   * the two must travel together.
   */
  override fun b() : kotlin.String = QUERY

  override fun name() : kotlin.String = OPERATION_NAME

  /**
   * Returns the single ADAPTER built once in the companion, shared by every instance.
   */
  override fun a() : b8.u_2 = ADAPTER

  /**
   * Both variables are optional in the document. When neither is a com.apollographql.apollo.api.Optional.Present, no variable is written
   * at all.
   */
  override fun c(writer: f8.f_2,
        context: b8.j_2) {
    // Each key is written before its value. limit and offset both go through the same b8.c_2.f
    // writer because both are declared Int.
    if (limit is com.apollographql.apollo.api.Optional.Present) {
      writer.a0("limit")
      b8.c_2.f.n(writer, context, limit.b)
    }
    if (offset is com.apollographql.apollo.api.Optional.Present) {
      writer.a0("offset")
      b8.c_2.f.n(writer, context, offset.b)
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
     * The response is read through LikedFeedsAdapter wrapped by b8.c_2.a. The result is built once
     * and shared by every instance.
     */
    val ADAPTER: b8.u_2 = b8.c_2.a(LikedFeedsAdapter)
  }
}
