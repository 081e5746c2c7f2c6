/*
 * Conversation list failure state holding the text shown to the user.
 */
package live.vync.features.messaging.viewmodel

internal data class ErrorState(val message: String) : ConversationListState() {
    override fun toString(): String = "Error(message=$message)"
}
