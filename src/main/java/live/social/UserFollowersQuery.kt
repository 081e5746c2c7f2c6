package live.social

import adapters.UserFollowersAdapter
import app.context.elements.a0_2
import app.context.elements.c_2
import app.context.elements.j_2
import app.context.elements.u_2
import com.apollographql.apollo.api.Optional.Present
import com.apollographql.apollo.api.Optional

/**
 * cursor is Optional<String?>, so it can be present yet null.
 */
data class UserFollowersQuery(
    val userId: String,
    val limit: Optional<Int>,
    val cursor: Optional<String?>,
) : a0_2<PaginatedUsers> {
    override fun name(): String = "UserFollowers"

    override fun id(): String = "b9b99bc4daad80237242e909c6a36cc74b685becfbbd8f254231bf0f2955b230"

    override fun b(): String = "query UserFollowers(\$userId: ID!, \$limit: Int, \$cursor: String) { userFollowers(userId: \$userId, limit: \$limit, cursor: \$cursor) { results { id username fullName bio avatarUrl coverUrl dateOfBirth gender isPrivate isVerified followersCount followingCount postsCount isFollowed isFollowPending isFollowing hasPendingRequest canMessage { canMessage reason } verificationBadges { id name badgeType icon color description awardedAt } } nextCursor hasMore } }"

    override fun a(): u_2<PaginatedUsers> = document

    override fun c(
        writer: f8.f_2,
        adapterContext: j_2,
    ) {
        // userId is required (ID!) and always written first.
        writer.a0("userId")
        writer.n0(userId)
        if (limit is Present) {
            writer.a0("limit")
            val it: Present<Int> = limit as Present<Int>
            c_2.f.n(writer, adapterContext, it.b)
        }
        // A present null cursor is still written, which differs from an absent cursor, whose key
        // is left out entirely.
        if (cursor is Present) {
            writer.a0("cursor")
            val presentCursor: Present<String?> = cursor as Present<String?>
            c_2.d.n(writer, adapterContext, presentCursor.b)
        }
    }

    companion object {
        val document: u_2<PaginatedUsers> = c_2.a(UserFollowersAdapter)
    }
}
