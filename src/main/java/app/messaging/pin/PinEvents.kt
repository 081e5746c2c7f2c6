package app.messaging.pin

import live.social.features.messaging.models.PinnedMessage

/** A pin or unpin made on this device, passed to every open pinned list of the conversation. */
sealed interface PinEvent {
    val conversationId: String
}

data class PinnedMessageEvent(override val conversationId: String, val pin: PinnedMessage) : PinEvent

data class UnpinnedMessageEvent(override val conversationId: String, val messageId: String) : PinEvent
