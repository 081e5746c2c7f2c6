/*
 * Carries an update result: success flag, optional message and updated user.
 */
package live.social

data class UpdateProfile(
  @JvmField val success: Boolean,
  @JvmField val message: String?,
  @JvmField val user: UpdatedProfileUser?
)
