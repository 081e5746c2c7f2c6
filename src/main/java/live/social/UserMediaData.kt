/*
 * Holds the userMedia list of a query result; equality and hashing delegate to the list, so
 * element order matters.
 */
package live.social

import com.apollographql.apollo.api.Query

class UserMediaData(
  @JvmField val userMedia: ArrayList<UserMedium>,
) : Query.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is UserMediaData) return false

    if (userMedia != other.userMedia) return false

    return true
  }

  override fun hashCode(): Int = userMedia.hashCode()

  override fun toString(): String = "Data(userMedia=$userMedia)"
}
