/*
 * Wraps UserFollowing as Apollo query data; toString labels it Data.
 */
package live.social

import com.apollographql.apollo.api.Query

data class UserFollowingData(
    @JvmField val userFollowing: UserFollowing,
) : Query.Data {
    override fun toString(): String = "Data(userFollowing=$userFollowing)"
}
