package live.vync.features.messaging.polls

/**
 * Why creating a poll failed: 409 stale, 403 forbidden, 400 invalid, anything else unknown.
 */
enum class PollError {
    Stale,
    Forbidden,
    Invalid,
    Unknown,
}
