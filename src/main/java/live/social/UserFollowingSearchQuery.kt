/*
 * Describes the Apollo query that searches the users a given user follows, one page at a time. The
 * client sends document() with variables from serializeVariables and parses the reply through the
 * shared ADAPTER into UserFollowingSearchData. Paging runs through limit and cursor. Each result
 * asks for profile counts, follow state, messaging permission and badges, with nextCursor and
 * hasMore for the next page.
 */
package live.social

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import type.QueryType

import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter

import app.api.adapters.UserFollowingQueryAdapter

/**
 * Query to search for followed users
 */
data class UserFollowingSearchQuery(
    @JvmField val userId: String,
    @JvmField val limit: Optional<Int?>,
    @JvmField val cursor: Optional<String?>,
    @JvmField val search: Optional.Present<String?>
) : Query<UserFollowingSearchData> {
    override fun adapter(): Adapter<UserFollowingSearchData> {
        return ADAPTER
    }

    /**
     * The four variables here match the four that serializeVariables can write, and only userId is
     * declared non-null.
     */
    override fun document(): String {
        return "query UserFollowingSearch(\$userId: ID!, \$limit: Int, \$cursor: String, \$search: String) { userFollowing(userId: \$userId, limit: \$limit, cursor: \$cursor, search: \$search) { results { id username fullName bio avatarUrl coverUrl dateOfBirth gender isPrivate isVerified followersCount followingCount postsCount isFollowed isFollowPending isFollowing hasPendingRequest canMessage { canMessage reason } verificationBadges { id name badgeType icon color description awardedAt } } nextCursor hasMore } }"
    }

    /**
     * userId is always written. limit and cursor are written only when they are Optional.Present, otherwise
     * they are left out. search is always written, even when its value is null.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("userId")
        writer.value(userId)

        // For example, Optional.Present(20) writes "limit":20, Optional.Present(null) writes
        // "limit":null, and Optional.Absent writes nothing.
        if (limit is Optional.Present) {
            writer.name("limit")
            NullableIntAdapter.toJson(writer, customScalarAdapters, limit.value)
        }

        if (cursor is Optional.Present) {
            writer.name("cursor")
            NullableStringAdapter.toJson(writer, customScalarAdapters, cursor.value)
        }

        // Typing search as Optional.Present is what forces this key to appear in every request.
        writer.name("search")
        NullableStringAdapter.toJson(writer, customScalarAdapters, search.value)
    }

    override fun id(): String {
        return "1ea8c1adc108bc14bb48a101ffafa72a4d9b440b7636bb8b4a71dd37957da4c4"
    }

    override fun name(): String {
        return "UserFollowingSearch"
    }

    /**
     * Uses the shared QueryType.type as root, where GetSingleFeedQuery builds its own Query object
     * type.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type).build()

    companion object {
        // Created once and shared by every instance. It wraps UserFollowingQueryAdapter with
        // buffering set to false.
        val ADAPTER: ObjectAdapter<UserFollowingSearchData> = ObjectAdapter(UserFollowingQueryAdapter.INSTANCE as Adapter<UserFollowingSearchData>, false)
    }
}
