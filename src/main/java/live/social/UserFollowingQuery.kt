package live.social

import app.api.adapters.UserFollowingAdapter
import app.context.elements.a0_2
import app.context.elements.c_2
import app.context.elements.j_2
import app.context.elements.u_2
import com.apollographql.apollo.api.Optional.Present
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Optional

data class UserFollowingQuery(
  val userId: String,
  val limit: Optional<Int?>,
  val cursor: Optional<String?>
) : a0_2 {
  override fun a(): u_2 = ADAPTER

  override fun b(): String = DOCUMENT
  override fun id(): String = OPERATION_ID
  override fun name(): String = OPERATION_NAME

  /**
   * userId is required by the query, so it is always written. Limit and cursor are optional.
   */
  override fun c(writer: JsonWriter, customScalarAdapters: j_2) {
    writer.a0("userId")
    writer.n0(userId)
    // limit is written only when it is a Present. Otherwise the key is left out rather than sent as
    // null.
    if (limit is Present) {
      writer.a0("limit")
      c_2.f.n(writer, customScalarAdapters, limit.b)
    }
    // cursor follows the same rule: nothing is written unless it is a Present.
    if (cursor is Present) {
      writer.a0("cursor")
      c_2.d.n(writer, customScalarAdapters, cursor.b)
    }
  }
  companion object {
    const val OPERATION_NAME: String = "UserFollowing"
    const val OPERATION_ID: String =
        "4e7b4f2627fb2795ee1c63fbddcc596726944a0a2dac32dd099f78775c61bdb6"
    /**
     * $limit and $cursor are nullable here, which is why leaving them out of the variables is
     * valid.
     */
    val DOCUMENT: String = """
        |query UserFollowing(${'$'}userId: ID!, ${'$'}limit: Int, ${'$'}cursor: String) { userFollowing(userId: ${'$'}userId, limit: ${'$'}limit, cursor: ${'$'}cursor) { results { id username fullName bio avatarUrl coverUrl dateOfBirth gender isPrivate isVerified followersCount followingCount postsCount isFollowed isFollowPending isFollowing hasPendingRequest canMessage { canMessage reason } verificationBadges { id name badgeType icon color description awardedAt } } nextCursor hasMore } }
        """.trimMargin()

    val ADAPTER: u_2 = c_2.a(UserFollowingAdapter)
  }
}
