package live.social

data class CanMessageStatus(
    val canMessage: Boolean,
    val reason: String?,
) {
    /**
     * The printed name is CanMessage, not the class name.
     */
    override fun toString(): String = "CanMessage(canMessage=$canMessage, reason=$reason)"
}
