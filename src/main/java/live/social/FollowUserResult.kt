package live.social

/**
 * Value equality over all three fields. A null message or status each adds 0 to the hash, so two
 * nulls compare equal.
 */
class FollowUser(
  val success: Boolean,
  val message: String?,
  val status: String?,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is FollowUser) return false

    if (success != other.success) return false
    if (message != other.message) return false
    if (status != other.status) return false

    return true
  }

  override fun hashCode(): Int {
    var result = success.hashCode()
    result = 31 * result + (message?.hashCode() ?: 0)
    result = 31 * result + (status?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = "FollowUser(success=$success, message=$message, status=$status)"
}
