/*
 * Wraps the userFollowers result of a query; equality and hashing delegate to it, and toString
 * labels it Data.
 */
package live.social

import com.apollographql.apollo.api.Query

class UserFollowersData(
  @JvmField val userFollowers: UserFollowers,
) : Query.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is UserFollowersData) return false

    if (userFollowers != other.userFollowers) return false

    return true
  }

  override fun hashCode(): Int = userFollowers.hashCode()

  override fun toString(): String = "Data(userFollowers=$userFollowers)"
}
