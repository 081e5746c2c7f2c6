/*
 * Wraps a chat message item as a list row whose key is the item's id.
 */
package app.chat.model

import chatui.ChatMessageItem

data class MessageRow(
    val presentation: ChatMessageItem
) : ChatListItem {
    override fun key(): String = presentation.id
}
