/*
 * Describes a paginated GraphQL followers query for the Apollo runtime, with a required user ID
 * and an optional limit and cursor. The operation id, text and result adapter come from companion
 * constants. serializeVariables turns the constructor values into the JSON variables object and
 * leaves out absent optional ones, so the server treats them as unset.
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

import app.api.adapters.UserFollowersAdapter

data class UserFollowersYouFollowQuery(
  @JvmField val userId: String,
  @JvmField val limit: Optional<Int?>,
  @JvmField val cursor: Optional<String?>,
) : Query<UserFollowersData> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME
  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  override fun document(): String = OPERATION_DOCUMENT

  override fun adapter(): Adapter<UserFollowersData> = adapterFactory

  // Writes the variables; optional ones only when present.
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("userId")
    writer.value(userId)
    val _optionalLimit = limit
    // Only a Optional.Present value is written. Any other a_2 leaves the limit key out of the variables
    // entirely.
    if (_optionalLimit is Optional.Present) {
      writer.name("limit")

      NullableIntAdapter.toJson(writer, customScalarAdapters, _optionalLimit.value)
    }
    val _optionalCursor = cursor
    // Same rule as limit: Present("abc") writes "cursor": "abc", Present(null) writes "cursor":
    // null, and Absent writes nothing.
    if (_optionalCursor is Optional.Present) {
      writer.name("cursor")

      NullableStringAdapter.toJson(writer, customScalarAdapters, _optionalCursor.value)
    }
  }

  companion object {
    const val OPERATION_ID: String = "5e0534a74f8bc271ef8ec3940796611acaa9b95855fec26105fcd570f8a61907"

    const val OPERATION_NAME: String = "UserFollowersYouFollow"

    val OPERATION_DOCUMENT: String
      get() = "query UserFollowersYouFollow(${'$'}userId: ID!, ${'$'}limit: Int, ${'$'}cursor: String) { userFollowers(userId: ${'$'}userId, limit: ${'$'}limit, cursor: ${'$'}cursor, youFollow: true) { results { id username fullName bio avatarUrl coverUrl dateOfBirth gender isPrivate isVerified followersCount followingCount postsCount isFollowed isFollowPending isFollowing hasPendingRequest canMessage { canMessage reason } verificationBadges { id name badgeType icon color description awardedAt } } nextCursor hasMore } }"

    @JvmField
    val adapterFactory: ObjectAdapter<UserFollowersData> = ObjectAdapter(UserFollowersAdapter.INSTANCE as Adapter<UserFollowersData>, false)
  }
}
