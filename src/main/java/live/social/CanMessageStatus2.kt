package live.social

/**
 * canMessage is required, reason may be null; prints as CanMessage(...).
 */
data class CanMessageStatus2(
    val canMessage: Boolean,
    val reason: String?,
) {
    override fun toString() = "CanMessage(canMessage=$canMessage, reason=$reason)"
}
