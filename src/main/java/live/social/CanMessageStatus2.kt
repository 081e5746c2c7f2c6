/*
 * Holds whether messaging is allowed, with an optional reason, and prints as CanMessage.
 */
package live.social

data class CanMessageStatus2(
    @JvmField val canMessage: Boolean,
    @JvmField val reason: String?,
) {
    override fun toString() = "CanMessage(canMessage=$canMessage, reason=$reason)"
}
