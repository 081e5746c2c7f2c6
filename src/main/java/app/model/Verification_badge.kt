package app.model

/**
 * All fields are nullable, so a badge can lack even its id.
 */
data class Verification_badge(
  val id: String?,
  val name: String?,
  val icon: String?,
  val badge_type: String?
)
