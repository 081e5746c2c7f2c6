package live.vync.features.messaging.shared

/**
 * Why a shared-content page failed to load.
 */
enum class ErrorReason {
    Forbidden,
    Unknown,
}
