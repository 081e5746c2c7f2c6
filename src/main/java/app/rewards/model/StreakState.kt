package app.rewards.model

/** Where a streak-bonus rung stands, by the server's [key]. */
enum class StreakState(val key: String) {
    EARNED("earned"),
    UPCOMING("upcoming"),
    UNKNOWN("unknown"),
}
