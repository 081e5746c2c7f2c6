package live.social

data class CanMessage3(
    val canMessage: Boolean,
    val reason: String?,
) {
  /**
   * Label drops the 3 suffix; reason is nullable, canMessage is not.
   */
  override fun toString(): String = "CanMessage(canMessage=$canMessage, reason=$reason)"
}
