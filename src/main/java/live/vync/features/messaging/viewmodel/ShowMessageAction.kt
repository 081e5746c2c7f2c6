/*
 * Chat list state carrying a message text, printed as ShowMessage(message=...).
 */
package live.vync.features.messaging.viewmodel

internal data class ShowMessageAction(val message: String) : ChatListState() {
    override fun toString(): String = "ShowMessage(message=$message)"
}
