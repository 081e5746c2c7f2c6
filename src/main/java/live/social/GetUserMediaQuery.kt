package live.social

import app.api.adapters.UserMediaAdapter
import app.context.elements.a0_2
import app.context.elements.c_2
import app.context.elements.j_2
import app.context.elements.u_2
import com.apollographql.apollo.api.Optional.Present
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Optional

/**
 * userId is required by the query (String!); limit and offset are optional.
 */
data class GetUserMediaQuery(
    val userId: String,
    val limit: Optional<Int>,
    val offset: Optional<Int>,
) : a0_2 {
  override fun a(): u_2 = responseAdapter

  override fun id(): String = "b1285dcde0dd022cff296798d5008b5a39fddc46a7afad3b8cb65545072259c5"

  override fun name(): String = "GetUserMedia"

  override fun b(): String = DOCUMENT

  override fun c(writer: JsonWriter, customScalarAdapters: j_2) {
    writer.a0("userId")
    // Always written because $userId is declared non-null in DOCUMENT.
    writer.n0(userId)
    // Only a Present value is written; any other Optional leaves limit out of the variables entirely.
    if (limit is Present<*>) {
      writer.a0("limit")
      c_2.f.n(writer, customScalarAdapters, limit.b)
    }
    // Same rule as limit: omitted unless offset is a Present.
    if (offset is Present<*>) {
      writer.a0("offset")
      c_2.f.n(writer, customScalarAdapters, offset.b)
    }
  }

  companion object {
    /**
     * Unlike GetFollowedFeeds, parentFeed comes only from the fragment, so parent feeds get its
     * shorter field list, with no hlsManifestUrl.
     */
    val DOCUMENT: String = "query GetUserMedia(\$userId: String!, \$limit: Int, \$offset: Int) { userMedia(userId: \$userId, limit: \$limit, offset: \$offset) { __typename ...FeedFieldsFollowing } }  fragment FeedFieldsFollowing on FeedType { id type title content createdAt likes comments views isLiked allowComments allowReposts allowShares allowDownloads allowGifts giftCoins isReposted isSaved isArchived saves reposts isUserAnonymous revealAt isRevealed revealCountdown user { id username fullName avatarUrl isVerified verificationBadges { id badgeType icon } isFollowed } poll { id question allowMultiple expiresAt isActive totalVotes updatedAt userHasVoted userVotedOptionId options { id text voteCount imageUrl order } } media { url hlsManifestUrl type thumbnailUrl spriteSheetUrl spriteVttUrl duration width height editorAudioTrackInfo { id title artistName } } parentFeed { id likes comments views reposts isLiked isReposted isSaved title content createdAt media { url type thumbnailUrl spriteSheetUrl spriteVttUrl duration width height editorAudioTrackInfo { id title artistName } } isUserAnonymous revealAt isRevealed revealCountdown user { id username fullName avatarUrl isVerified verificationBadges { id badgeType icon } isFollowed } poll { id question allowMultiple expiresAt isActive totalVotes updatedAt userHasVoted userVotedOptionId options { id text voteCount imageUrl order } } language community { id name } } language community { id name } }"

    val responseAdapter: u_2 = c_2.a(UserMediaAdapter)
  }
}
