package live.social

data class CanMessage3(
    @JvmField val canMessage: Boolean,
    @JvmField val reason: String?,
) {
  /**
   * Label drops the 3 suffix; reason is nullable, canMessage is not.
   */
  override fun toString(): String = "CanMessage(canMessage=$canMessage, reason=$reason)"
}
