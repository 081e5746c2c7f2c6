/*
 * Holds the followUser result returned as Apollo mutation data.
 */
package live.social

import com.apollographql.apollo.api.Mutation

public data class FollowUserData(
    @JvmField val followUser: FollowUserResult,
) : Mutation.Data {
    override fun toString(): String = "Data(followUser=$followUser)"
}
