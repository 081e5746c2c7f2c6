package live.vync.features.messaging.send

/**
 * How a queued media send ended, for the conversation it was sent to.
 */
sealed interface SendEvent {
    val conversationId: String
}
