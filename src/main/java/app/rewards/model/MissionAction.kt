package app.rewards.model

/** The state of one action of the daily mission, by the server's [code]. */
enum class MissionAction(val code: String) {
    DONE("done"),
    PENDING("pending"),
    UNKNOWN("unknown"),
}
