package live.vync.features.messaging.pinned

/**
 * Why a pinned-messages request failed: 403 forbidden, 404 not found, anything else unknown.
 */
enum class FailureKind {
    Forbidden,
    NotFound,
    Unknown,
}
