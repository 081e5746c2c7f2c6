/*
 * Immutable badge record whose four string fields may all be null.
 */
package app.model

data class Verification_badge(
  @JvmField val id: String?,
  @JvmField val name: String?,
  @JvmField val icon: String?,
  @JvmField val badge_type: String?
)
