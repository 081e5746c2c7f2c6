@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("AppHelpers")
@file:JvmMultifileClass

package app.chat.merge

import live.vync.features.livestream.chat.MessageSortComparator
import live.social.features.messaging.models.Message
import live.social.features.messaging.models.MessageStatus
import live.vync.features.messaging.viewmodel.ChatState

fun ChatState.upsertMessage(message: Message): ChatState {
    // The old copy with the same id is removed before the new one is appended, so an upsert
    // replaces the whole message instead of duplicating it.
    val updated = messages.filter { it.id != message.id } + message
    return copy(messages = updated.sortedWith(MessageSortComparator(10)))
}

/**
 * Replaces the message with the given [tempId] by [message], marked as sent.
 * This is used to replace optimistic UI messages with confirmed ones from the server.
 */
fun ChatState.replaceMessage(tempId: String, message: Message): ChatState {
    val updated = messages.filter { it.id != tempId } + message.copy(status = MessageStatus.SENT)
    // distinctBy keeps the first occurrence. If a message with the server id is already in the
    // list, it wins and the SENT copy appended here is dropped.
    return copy(messages = updated.distinctBy { it.id }.sortedWith(MessageSortComparator(9)))
}

fun ChatState.removeMessage(messageId: String): ChatState {
    // When nothing matches, the same instance is returned and no new state is built.
    if (messages.none { it.id == messageId }) return this
    return copy(messages = messages.filter { it.id != messageId })
}
