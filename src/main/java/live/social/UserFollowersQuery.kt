/*
 * Describes the UserFollowers GraphQL query, which returns one page of a user's followers plus
 * nextCursor and hasMore. Each follower carries profile, follow-state, messaging and badge fields.
 * serializeVariables always writes userId, and writes limit and cursor only when they are
 * Optional.Present. The response is parsed by the companion ObjectAdapter around
 * UserFollowersAdapter.INSTANCE, which adapter() returns.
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
import com.apollographql.apollo.api.Optional.Present

/**
 * cursor is Optional<String?>, so it can be present yet null.
 */
data class UserFollowersQuery(
    @JvmField val userId: String,
    @JvmField val limit: Optional<Int>,
    @JvmField val cursor: Optional<String?>,
) : Query<UserFollowersData> {
    override fun name(): String = "UserFollowers"
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun id(): String = "b9b99bc4daad80237242e909c6a36cc74b685becfbbd8f254231bf0f2955b230"

    /**
     * canMessage is an object with its own reason field. The badge selection here is wider than
     * the id, badgeType and icon selected by the feed queries.
     */
    override fun document(): String = "query UserFollowers(\$userId: ID!, \$limit: Int, \$cursor: String) { userFollowers(userId: \$userId, limit: \$limit, cursor: \$cursor) { results { id username fullName bio avatarUrl coverUrl dateOfBirth gender isPrivate isVerified followersCount followingCount postsCount isFollowed isFollowPending isFollowing hasPendingRequest canMessage { canMessage reason } verificationBadges { id name badgeType icon color description awardedAt } } nextCursor hasMore } }"

    override fun adapter(): Adapter<UserFollowersData> = document

    override fun serializeVariables(
        writer: JsonWriter,
        adapterContext: CustomScalarAdapters, withDefaultValues: Boolean
    ) {
        // userId is non-null and is written with writer.value directly, with no adapter and no
        // Optional check.
        writer.name("userId")
        writer.value(userId)
        if (limit is Optional.Present) {
            writer.name("limit")
            val it: Optional.Present<Int> = limit as Optional.Present<Int>
            NullableIntAdapter.toJson(writer, adapterContext, it.value)
        }
        // Present(null) writes an explicit JSON null for cursor, while Absent omits the key. So
        // Optional.Present(null) and Optional.Absent send different JSON to the server.
        if (cursor is Optional.Present) {
            writer.name("cursor")
            val presentCursor: Optional.Present<String?> = cursor as Optional.Present<String?>
            NullableStringAdapter.toJson(writer, adapterContext, presentCursor.value)
        }
    }

    companion object {
        /**
         * Created once with the class and shared by every call to adapter().
         */
        val document: ObjectAdapter<UserFollowersData> = ObjectAdapter(UserFollowersAdapter.INSTANCE as Adapter<UserFollowersData>, false)
    }
}
