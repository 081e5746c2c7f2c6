/*
 * Result of an unfollow request: a required success flag plus an optional message and status.
 */
package live.social

data class UnfollowUser (
  @JvmField val success: kotlin.Boolean,
  @JvmField val message: kotlin.String?,
  @JvmField val status: kotlin.String?
)
