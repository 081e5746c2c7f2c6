/*
 * Turns a server chat event into a LivestreamMessage and adds it to the manager's list. The event
 * is skipped if its id is already shown or was deleted. When the sender is the current user, the
 * message instead replaces the newest optimistic entry with the same text.
 */
package live.vync.features.livestream.chat

import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import live.vync.features.livestream.models.LivestreamMessage

internal fun applyServerChatMessageBlock(
    manager: LivestreamChatManager,
    messageId: String,
    userId: String?,
    userName: String?,
    avatarUrl: String?,
    content: String,
    createdAt: String?,
    emotes: List<String>?,
    bits: Int?,
    subscriberMonths: Int?,
    isHighlighted: Boolean?,
) {
    val incoming = LivestreamMessage(
        id = messageId,
        livestreamId = "",
        senderId = userId.orEmpty(),
        senderName = userName?.trim()?.takeIf(String::isNotEmpty) ?: "Unknown",
        senderAvatar = avatarUrl,
        content = content,
        // Try offset, instant and local ISO formats in turn, falling back to now
        timestamp = createdAt?.takeIf(String::isNotBlank)?.let { raw ->
            val offsetParsed = runCatching { OffsetDateTime.parse(raw).toInstant().toEpochMilli() }
            // A string with no offset or Z fails the first two parsers and is read as UTC by the
            // third; text none of them accept gets the current time.
            if (offsetParsed.isSuccess) offsetParsed.getOrThrow() else {
                val instantParsed = runCatching { Instant.parse(raw).toEpochMilli() }
                if (instantParsed.isSuccess) instantParsed.getOrThrow() else {
                    val localParsed = runCatching {
                        LocalDateTime.parse(raw).toInstant(ZoneOffset.UTC).toEpochMilli()
                    }
                    localParsed.getOrElse { System.currentTimeMillis() }
                }
            }
        } ?: System.currentTimeMillis(),
        isPinned = false,
        emotes = emotes,
        bits = bits,
        subscriberMonths = subscriberMonths,
        isHighlighted = isHighlighted,
    )
    // Duplicate ids are dropped so a replayed event cannot show twice, and ids the ledger marked
    // deleted stay hidden even if they arrive late.
    if (manager.messageList.any { it.id == messageId }) return
    if (messageId in manager.ledger.deletedMessageIds) return
    // Our own message coming back from the server replaces its optimistic copy
    if (userId != null && userId == manager.userId) {
        // Searching from the end picks the most recent optimistic copy when the same text was sent
        // more than once.
        val index = manager.messageList.indexOfLast { it.id.startsWith("optimistic-") && it.content == incoming.content }
        if (index >= 0) {
            manager.messageList[index] = incoming
            // The flow gets a copy, so collectors never see later in-place edits to messageList.
            manager.messagesFlow.value = manager.messageList.toList()
            return
        }
    }
    manager.appendMessage(incoming)
}
