package app.rewards.model

/** Why a promotion was rejected, by the server's [value]; a reason this app doesn't know reads as UNKNOWN. */
enum class RejectionReason(val value: String) {
    UNKNOWN("unknown"),
}
