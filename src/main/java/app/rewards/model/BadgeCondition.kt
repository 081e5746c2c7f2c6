package app.rewards.model

/** One unlock condition; progress and target may be null. */
data class BadgeCondition(
    val key: String,
    val label: String,
    val met: Boolean,
    val progress: Int?,
    val target: Int?,
)
