/*
 * Defines the Apollo UserFollowing query, which fetches one page of user records from the
 * userFollowing field for a given user id. The caller supplies userId plus optional limit and
 * cursor. serializeVariables writes these as JSON, DOCUMENT holds the query text, and ADAPTER
 * parses the reply into UserFollowingData, including results, nextCursor and hasMore.
 */
package live.social

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType

import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter

import app.api.adapters.UserFollowingAdapter

data class UserFollowingQuery(
  @JvmField val userId: String,
  @JvmField val limit: Optional<Int?>,
  @JvmField val cursor: Optional<String?>
) : Query<UserFollowingData> {
  override fun adapter(): Adapter<UserFollowingData> = ADAPTER

  override fun document(): String = DOCUMENT
  override fun id(): String = OPERATION_ID
  override fun name(): String = OPERATION_NAME
  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("userId")
    writer.value(userId)
    // limit is written only when it is a Optional.Present. Otherwise the key is left out rather than sent as
    // null.
    if (limit is Optional.Present) {
      writer.name("limit")
      // Present(null) still writes the key, so the server receives "limit": null, while Absent
      // leaves it out; Optional.Present(20) sends "limit": 20.
      NullableIntAdapter.toJson(writer, customScalarAdapters, limit.value)
    }
    // cursor follows the same rule: nothing is written unless it is a Optional.Present.
    if (cursor is Optional.Present) {
      writer.name("cursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, cursor.value)
    }
  }
  companion object {
    const val OPERATION_NAME: String = "UserFollowing"
    const val OPERATION_ID: String =
        "4e7b4f2627fb2795ee1c63fbddcc596726944a0a2dac32dd099f78775c61bdb6"
    /**
     * The selection set decides which fields come back for each result, including the nested
     * canMessage and verificationBadges objects; ${'$'} yields a literal dollar sign, so $userId,
     * $limit and $cursor are not read as Kotlin templates.
     */
    val DOCUMENT: String = """
        |query UserFollowing(${'$'}userId: ID!, ${'$'}limit: Int, ${'$'}cursor: String) { userFollowing(userId: ${'$'}userId, limit: ${'$'}limit, cursor: ${'$'}cursor) { results { id username fullName bio avatarUrl coverUrl dateOfBirth gender isPrivate isVerified followersCount followingCount postsCount isFollowed isFollowPending isFollowing hasPendingRequest canMessage { canMessage reason } verificationBadges { id name badgeType icon color description awardedAt } } nextCursor hasMore } }
        """.trimMargin()

    /**
     * Passing false turns off buffering in ObjectAdapter; the cast assumes UserFollowingAdapter
     * produces UserFollowingData.
     */
    val ADAPTER: ObjectAdapter<UserFollowingData> = ObjectAdapter(UserFollowingAdapter.INSTANCE as Adapter<UserFollowingData>, false)
  }
}
