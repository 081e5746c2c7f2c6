package live.social

/**
 * Only success is guaranteed; message and status may be null.
 */
data class UnfollowUser (
  val success: kotlin.Boolean,
  val message: kotlin.String?,
  val status: kotlin.String?
)
