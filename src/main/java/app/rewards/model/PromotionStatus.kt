package app.rewards.model

/** Where a submitted promotion stands in review, by the server's [value]. */
enum class PromotionStatus(val value: String) {
    PENDING("pending"),
    APPROVED("approved"),
    REJECTED("rejected"),
    UNKNOWN("unknown"),
}
