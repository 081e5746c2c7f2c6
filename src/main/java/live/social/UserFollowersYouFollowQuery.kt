package live.social

import app.api.adapters.UserFollowersAdapter
import app.context.elements.a0_2
import app.context.elements.c_2
import app.context.elements.j_2
import app.context.elements.u_2
import com.apollographql.apollo.api.Optional.Present
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Optional

data class UserFollowersYouFollowQuery(
  val userId: String,
  val limit: Optional,
  val cursor: Optional,
) : a0_2 {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun b(): String = OPERATION_DOCUMENT

  override fun a(): u_2 = adapterFactory

  // Writes the variables; optional ones only when present.
  override fun c(writer: JsonWriter, customScalarAdapters: j_2) {
    // userId is declared ID! in the document, so it is always written with no presence check.
    writer.a0("userId")
    writer.n0(userId)
    val _optionalLimit = limit
    // Only a Present value is written. Any other Optional leaves the limit key out of the variables
    // entirely.
    if (_optionalLimit is Present) {
      writer.a0("limit")

      c_2.f.n(writer, customScalarAdapters, _optionalLimit.b)
    }
    val _optionalCursor = cursor
    if (_optionalCursor is Present) {
      writer.a0("cursor")

      c_2.d.n(writer, customScalarAdapters, _optionalCursor.b)
    }
  }

  companion object {
    const val OPERATION_ID: String = "5e0534a74f8bc271ef8ec3940796611acaa9b95855fec26105fcd570f8a61907"

    const val OPERATION_NAME: String = "UserFollowersYouFollow"

    /**
     * ${'$'} produces a literal dollar sign so GraphQL variables are not read as Kotlin templates.
     * youFollow is fixed to true here, not a variable.
     */
    val OPERATION_DOCUMENT: String
      get() = "query UserFollowersYouFollow(${'$'}userId: ID!, ${'$'}limit: Int, ${'$'}cursor: String) { userFollowers(userId: ${'$'}userId, limit: ${'$'}limit, cursor: ${'$'}cursor, youFollow: true) { results { id username fullName bio avatarUrl coverUrl dateOfBirth gender isPrivate isVerified followersCount followingCount postsCount isFollowed isFollowPending isFollowing hasPendingRequest canMessage { canMessage reason } verificationBadges { id name badgeType icon color description awardedAt } } nextCursor hasMore } }"

    @JvmField
    val adapterFactory: u_2 = c_2.a(UserFollowersAdapter)
  }
}
