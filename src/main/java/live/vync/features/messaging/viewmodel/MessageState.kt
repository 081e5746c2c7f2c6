/*
 * Wraps plain text as a CallAcceptance value, printed as Message.
 */
package live.vync.features.messaging.viewmodel

data class MessageState(
    val text: String,
) : CallAcceptance {
    override fun toString(): String = "Message(text=$text)"
}
