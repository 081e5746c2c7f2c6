/*
 * Holds a can-message flag and an optional reason, with equality and hashing over both fields.
 */
package live.social

class CanMessage(
  val canMessage: Boolean,
  val reason: String?,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is CanMessage) return false

    if (canMessage != other.canMessage) return false
    if (reason != other.reason) return false

    return true
  }

  override fun hashCode(): Int {
    var result = canMessage.hashCode()
    // A null reason adds 0, so (true, null) gives 31 * 1231 = 38161.
    result = 31 * result + (reason?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = "CanMessage(canMessage=$canMessage, reason=$reason)"
}
