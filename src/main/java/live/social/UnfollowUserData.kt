/*
 * Mutation response data wrapping one non-null UnfollowUser result.
 */
package live.social

import com.apollographql.apollo.api.Mutation

data class UnfollowUserData (
  @JvmField val unfollowUser: UnfollowUser
) : Mutation.Data {
  /**
   * Labels the text Data rather than the class name.
   */
  override fun toString() : kotlin.String = "Data(unfollowUser=$unfollowUser)"
}
