package live.social

import com.apollographql.apollo.api.Query

/**
 * Data wrapper for the userFollowers response
 */

internal data class DataUserFollowers(
    @JvmField val userFollowers: UserFollowers2
) : Query.Data {
    /**
     * Prints as Data rather than the class name.
     */
    override fun toString(): String = "Data(userFollowers=$userFollowers)"
}
