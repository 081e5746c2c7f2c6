package live.vync.features.rewards.v2

/**
 * Why the shop refused a purchase (a 409), by the server's error [key]. UNKNOWN has no key, so a
 * code that is absent or unrecognised reads as UNKNOWN.
 */
enum class PurchaseRefusal(val key: String?) {
    LOCKED("locked"),
    UNKNOWN(null),
}
