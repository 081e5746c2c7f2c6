/*
 * Immutable user record: id and username are required, others nullable, including an optional
 * Verification_badge list.
 */
package app.model

data class User(
  @JvmField val id: String,
  @JvmField val username: String,
  @JvmField val full_name: String?,
  @JvmField val avatar_url: String?,
  @JvmField val is_verified: Boolean?,
  @JvmField val is_followed: Boolean?,
  @JvmField val verification_badges: List<Verification_badge>?
)
