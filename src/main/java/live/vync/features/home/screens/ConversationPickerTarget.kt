/*
 * Share-handler state that wraps a Feed and prints as ConversationPicker(target=...).
 */
package live.vync.features.home.screens

data class ConversationPickerTarget(val target: Feed) : ChatShareHandler {
    override fun toString(): String = "ConversationPicker(target=$target)"
}
