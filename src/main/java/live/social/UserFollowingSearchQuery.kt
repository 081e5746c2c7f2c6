package live.social

import app.api.adapters.UserFollowingQueryAdapter

/**
 * Query to search for followed users
 */
data class UserFollowingSearchQuery(
    val userId: String,
    val limit: com.apollographql.apollo.api.Optional<Int?>,
    val cursor: com.apollographql.apollo.api.Optional<String?>,
    val search: com.apollographql.apollo.api.Optional.Present<String?>
) : b8.a0_2 {
    override fun a(): b8.u_2 {
        return ADAPTER
    }

    override fun b(): String {
        // Only id is required; limit, cursor and search may be null.
        return "query UserFollowingSearch(\$userId: ID!, \$limit: Int, \$cursor: String, \$search: String) { userFollowing(userId: \$userId, limit: \$limit, cursor: \$cursor, search: \$search) { results { id username fullName bio avatarUrl coverUrl dateOfBirth gender isPrivate isVerified followersCount followingCount postsCount isFollowed isFollowPending isFollowing hasPendingRequest canMessage { canMessage reason } verificationBadges { id name badgeType icon color description awardedAt } } nextCursor hasMore } }"
    }

    /**
     * userId is always written. limit and cursor are written only when they are com.apollographql.apollo.api.Optional.Present, otherwise
     * they are left out. search is always written, even when its value is null.
     */
    override fun c(writer: f8.f_2, customScalarAdapters: b8.j_2) {
        writer.a0("userId")
        writer.n0(userId)

        if (limit is com.apollographql.apollo.api.Optional.Present) {
            writer.a0("limit")
            b8.c_2.f.n(writer, customScalarAdapters, limit.b)
        }

        if (cursor is com.apollographql.apollo.api.Optional.Present) {
            writer.a0("cursor")
            b8.c_2.d.n(writer, customScalarAdapters, cursor.b)
        }

        writer.a0("search")
        b8.c_2.d.n(writer, customScalarAdapters, search.b)
    }

    override fun id(): String {
        // Constant, independent of the variables.
        return "1ea8c1adc108bc14bb48a101ffafa72a4d9b440b7636bb8b4a71dd37957da4c4"
    }

    override fun name(): String {
        return "UserFollowingSearch"
    }

    companion object {
        val ADAPTER: b8.u_2 = b8.c_2.a(UserFollowingQueryAdapter)
    }
}
