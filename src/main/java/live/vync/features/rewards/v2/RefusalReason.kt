package live.vync.features.rewards.v2

/**
 * Why a promotion was refused (a 409, or a 503 naming the upload path), by the server's error
 * [key]. UNKNOWN has no key, so a code that is absent or unrecognised reads as UNKNOWN.
 */
enum class RefusalReason(val key: String?) {
    UPLOAD_UNAVAILABLE("upload_unavailable"),
    UNKNOWN(null),
}
