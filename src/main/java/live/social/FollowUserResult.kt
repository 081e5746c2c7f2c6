package live.social

/**
 * The followUser payload: success is required; message and status may be null.
 */
data class FollowUserResult(
  @JvmField val success: Boolean,
  @JvmField val message: String?,
  @JvmField val status: String?
)
