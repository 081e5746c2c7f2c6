/*
 * Holds a block reason as a ChatMessageSink value, printed as Blocked.
 */
package live.vync.features.messaging.viewmodel

data class BlockedState(
    val reason: String,
) : ChatMessageSink {
    override fun toString(): String = "Blocked(reason=$reason)"
}
