/*
 * Pairs a canMessage flag with an optional reason string.
 */
package live.social

data class CanMessageStatus(
    @JvmField val canMessage: Boolean,
    @JvmField val reason: String?,
) {
    override fun toString(): String = "CanMessage(canMessage=$canMessage, reason=$reason)"
}
