package app.rewards.model

/** Where a goal stands, by the server's [value]. */
enum class GoalState(val value: String) {
    IN_PROGRESS("in_progress"),
    COMPLETED("completed"),
    UNKNOWN("unknown"),
}
