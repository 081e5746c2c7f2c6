package live.social

data class UserProfileCanMessage(
    @JvmField val canMessage: Boolean,
    @JvmField val reason: String?,
) {
  /**
   * Label reads CanMessage; reason is nullable, canMessage is not.
   */
  override fun toString(): String = "CanMessage(canMessage=$canMessage, reason=$reason)"
}
