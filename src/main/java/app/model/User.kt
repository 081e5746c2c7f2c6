package app.model

/**
 * The flags are nullable Booleans, so null stays distinct from false.
 */
data class User(
  val id: String,
  val username: String,
  val full_name: String?,
  val avatar_url: String?,
  val is_verified: Boolean?,
  val is_followed: Boolean?,
  val verification_badges: List<Verification_badge>?
)
