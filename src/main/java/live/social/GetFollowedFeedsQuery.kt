package live.social

import app.api.adapters.FollowedFeedsAdapter
import app.context.elements.a0_2
import app.context.elements.c_2
import app.context.elements.j_2
import app.context.elements.u_2
import com.apollographql.apollo.api.Optional.Present
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Both variables are always written, unlike GetUserMediaQuery, which skips any that are not a Present.
 */
data class GetFollowedFeedsQuery(
    val limit: Present<Int>,
    val offset: Present<Int>,
) : a0_2 {
  override fun a(): u_2 = responseAdapter

  override fun id(): String = "86449dc072ca8ec01cc92a3ce212db243353da2be3db955378490e35e3739a8b"

  override fun name(): String = "GetFollowedFeeds"

  override fun b(): String = DOCUMENT

  /**
   * Names written here must match the $limit and $offset names declared in DOCUMENT, or the server
   * cannot bind them.
   */
  override fun c(writer: JsonWriter, customScalarAdapters: j_2) {
    writer.a0("limit")
    c_2.f.n(writer, customScalarAdapters, limit.b)
    writer.a0("offset")
    c_2.f.n(writer, customScalarAdapters, offset.b)
  }

  companion object {
    /**
     * parentFeed is selected again with the full fragment, so the parent gets every fragment
     * field, not just the fragment's own shorter parentFeed list.
     */
    val DOCUMENT: String = "query GetFollowedFeeds(\$limit: Int, \$offset: Int) { followedFeeds(limit: \$limit, offset: \$offset) { __typename ...FeedFieldsFollowing parentFeed { __typename ...FeedFieldsFollowing } } }  fragment FeedFieldsFollowing on FeedType { id type title content createdAt likes comments views isLiked allowComments allowReposts allowShares allowDownloads allowGifts giftCoins isReposted isSaved isArchived saves reposts isUserAnonymous revealAt isRevealed revealCountdown user { id username fullName avatarUrl isVerified verificationBadges { id badgeType icon } isFollowed } poll { id question allowMultiple expiresAt isActive totalVotes updatedAt userHasVoted userVotedOptionId options { id text voteCount imageUrl order } } media { url hlsManifestUrl type thumbnailUrl spriteSheetUrl spriteVttUrl duration width height editorAudioTrackInfo { id title artistName } } parentFeed { id likes comments views reposts isLiked isReposted isSaved title content createdAt media { url type thumbnailUrl spriteSheetUrl spriteVttUrl duration width height editorAudioTrackInfo { id title artistName } } isUserAnonymous revealAt isRevealed revealCountdown user { id username fullName avatarUrl isVerified verificationBadges { id badgeType icon } isFollowed } poll { id question allowMultiple expiresAt isActive totalVotes updatedAt userHasVoted userVotedOptionId options { id text voteCount imageUrl order } } language community { id name } } language community { id name } }"

    val responseAdapter: u_2 = c_2.a(FollowedFeedsAdapter)
  }
}
