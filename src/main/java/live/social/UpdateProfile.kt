package live.social

/**
 * message and user may be null whatever success is.
 */
data class UpdateProfile(
  val success: Boolean,
  val message: String?,
  val user: UserProfile4?
)
