package live.social

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType

import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter

import app.api.adapters.FeedLikesAdapter

// Query class for GetFeedLikes operation

class GetFeedLikesQuery(
  val feedId: kotlin.String,
  val limit: Optional<kotlin.Int?>,
  val cursor: Optional<kotlin.String?>
) : Query<FeedLikesData> {
  override fun id() : kotlin.String = ID

  /**
   * Returns the minimized document, whose variable names match the keys written in c().
   */
  override fun document() : kotlin.String = QUERY

  override fun name() : kotlin.String = OPERATION_NAME
  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  override fun adapter(): Adapter<FeedLikesData> = ADAPTER

  override fun serializeVariables(writer: JsonWriter,
        context: CustomScalarAdapters, withDefaultValues: Boolean) {
    // feedId is written unconditionally because the document declares it ID!. Each name must be
    // written before its value.
    writer.name("feedId")

    run {
      val stringAdapter = StringAdapter
      writer.value(
        feedId
      )
    }
    // limit and cursor are written only when they are Optional.Present. Otherwise the key is left out of the
    // variables entirely.
    if (limit is Optional.Present) {
      writer.name("limit")
      NullableIntAdapter.toJson(writer, context, limit.value)
    }
    if (cursor is Optional.Present) {
      writer.name("cursor")
      NullableStringAdapter.toJson(writer, context, cursor.value)
    }
  }

  override fun equals(other: kotlin.Any?) : kotlin.Boolean {
    if(this === other) {
        return true
    }
    if(other !is GetFeedLikesQuery) {
      return false
    }
    // Equality covers all three variables, so queries that differ only in cursor are distinct.
    return feedId == other.feedId && limit == other.limit && cursor == other.cursor
  }

  override fun hashCode() : kotlin.Int {
    var __result = feedId.hashCode()
    // Uses the usual 31-multiplier combination, and Int overflow wraps silently. With hashes 1, 2
    // and 3 the result is (31*1+2)*31+3 = 1026.
    __result = 31 * __result + limit.hashCode()
    __result = 31 * __result + cursor.hashCode()
    return __result
  }

  override fun toString() : kotlin.String =
      "GetFeedLikesQuery(feedId=$feedId, limit=$limit, cursor=$cursor)"

  companion object {
    /**
     * Must match the operation name inside QUERY.
     */
    const val OPERATION_NAME: kotlin.String = "GetFeedLikes"

    /**
     * The minimized GraphQL document being sent to the server to save a few bytes.
     * The un-minimized version is:
     *
     * query GetFeedLikes($feedId: ID!, $limit: Int, $cursor: String) {
     *   feedLikes(feedId: $feedId, limit: $limit, cursor: $cursor) {
     *     results {
     *       id
     *       username
     *       fullName
     *       avatarUrl
     *       isVerified
     *       isFollowed
     *       isPrivate
     *       bio
     *       verificationBadges {
     *         id
     *         badgeType
     *         icon
     *       }
     *     }
     *     nextCursor
     *     hasMore
     *   }
     * }
     */
    val QUERY: kotlin.String = "query GetFeedLikes(\$feedId: ID!, \$limit: Int, \$cursor: String) { feedLikes(feedId: \$feedId, limit: \$limit, cursor: \$cursor) { results { id username fullName avatarUrl isVerified isFollowed isPrivate bio verificationBadges { id badgeType icon } } nextCursor hasMore } }"

    const val ID: kotlin.String = "dbe88681d5eb39ddd45915c810029f911da1048a9d6fa6456c67039eb0d37e10"

    val ADAPTER: ObjectAdapter<FeedLikesData> = ObjectAdapter(FeedLikesAdapter.INSTANCE as Adapter<FeedLikesData>, false)
  }
}
