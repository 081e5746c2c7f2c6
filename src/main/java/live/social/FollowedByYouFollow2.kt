/*
 * Holds a count and an untyped users list; toString labels it FollowedByYouFollow.
 */
package live.social

data class FollowedByYouFollow2(
    @JvmField val count: Int,
    @JvmField val users: ArrayList<*>,
) {
  override fun toString(): String = "FollowedByYouFollow(count=$count, users=$users)"
}
