package live.vync.features.messaging.send

/**
 * Whether a queued message is still sending or has failed.
 */
enum class SendState {
    SENDING,
    FAILED,
}
