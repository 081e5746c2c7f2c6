/*
 * Says whether messaging is allowed, with an optional reason; toString prints CanMessage.
 */
package live.social

data class UserDetailsCanMessage(
  @JvmField val canMessage: Boolean,
  @JvmField val reason: String?
) {
  override fun toString(): String =
      "CanMessage(canMessage=$canMessage, reason=$reason)"

}
