/*
 * Describes the GetUserMedia GraphQL operation, which asks userMedia for one user's feed items
 * with optional paging. Apollo calls serializeVariables to build the variables. userId is always
 * written, while limit and offset are written only when present. Replies are decoded through
 * UserMediaAdapter inside an ObjectAdapter that the companion object shares across instances.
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

import app.api.adapters.UserMediaAdapter
import com.apollographql.apollo.api.Optional.Present

/**
 * userId is non-null to match the String! variable. limit and offset are plain Optional, so a
 * caller can pass Optional.Absent to leave them out of the request.
 */
data class GetUserMediaQuery(
    @JvmField val userId: String,
    @JvmField val limit: Optional<Int>,
    @JvmField val offset: Optional<Int>,
) : Query<UserMediaData> {
  override fun adapter(): Adapter<UserMediaData> = responseAdapter

  /**
   * Fixed hash returned as the id; it is not tied to DOCUMENT at runtime.
   */
  override fun id(): String = "b1285dcde0dd022cff296798d5008b5a39fddc46a7afad3b8cb65545072259c5"

  override fun name(): String = "GetUserMedia"
  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  override fun document(): String = DOCUMENT

  /**
   * userId is written first through writer.value and needs no adapter; withDefaultValues is
   * unused. For example, limit = Present(20) with offset = Absent yields only userId and limit.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("userId")
    writer.value(userId)
    // Only a Optional.Present value is written; any other a_2 leaves limit out of the variables entirely.
    if (limit is Optional.Present) {
      writer.name("limit")
      NullableIntAdapter.toJson(writer, customScalarAdapters, limit.value)
    }
    // Same rule as limit: omitted unless offset is a Optional.Present.
    if (offset is Optional.Present) {
      writer.name("offset")
      NullableIntAdapter.toJson(writer, customScalarAdapters, offset.value)
    }
  }

  companion object {
    /**
     * Because $userId is declared String!, GraphQL treats a request without it as an error. Unlike
     * GetFollowedFeeds, the query has no separate top-level parentFeed block; only the fragment's
     * own parentFeed selection is used.
     */
    val DOCUMENT: String = "query GetUserMedia(\$userId: String!, \$limit: Int, \$offset: Int) { userMedia(userId: \$userId, limit: \$limit, offset: \$offset) { __typename ...FeedFieldsFollowing } }  fragment FeedFieldsFollowing on FeedType { id type title content createdAt likes comments views isLiked allowComments allowReposts allowShares allowDownloads allowGifts giftCoins isReposted isSaved isArchived saves reposts isUserAnonymous revealAt isRevealed revealCountdown user { id username fullName avatarUrl isVerified verificationBadges { id badgeType icon } isFollowed } poll { id question allowMultiple expiresAt isActive totalVotes updatedAt userHasVoted userVotedOptionId options { id text voteCount imageUrl order } } media { url hlsManifestUrl type thumbnailUrl spriteSheetUrl spriteVttUrl duration width height editorAudioTrackInfo { id title artistName } } parentFeed { id likes comments views reposts isLiked isReposted isSaved title content createdAt media { url type thumbnailUrl spriteSheetUrl spriteVttUrl duration width height editorAudioTrackInfo { id title artistName } } isUserAnonymous revealAt isRevealed revealCountdown user { id username fullName avatarUrl isVerified verificationBadges { id badgeType icon } isFollowed } poll { id question allowMultiple expiresAt isActive totalVotes updatedAt userHasVoted userVotedOptionId options { id text voteCount imageUrl order } } language community { id name } } language community { id name } }"

    /**
     * ObjectAdapter around UserMediaAdapter.INSTANCE with buffering off, created once and returned
     * by adapter() for every instance.
     */
    val responseAdapter: ObjectAdapter<UserMediaData> = ObjectAdapter(UserMediaAdapter.INSTANCE as Adapter<UserMediaData>, false)
  }
}
