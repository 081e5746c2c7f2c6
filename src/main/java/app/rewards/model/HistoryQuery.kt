package app.rewards.model

/** The filters of the points history, each with the value the history endpoint takes. */
enum class HistoryQuery(val apiValue: String) {
    ALL("all"),
    DAILY("daily"),
    BONUSES("bonuses"),
    INVITES("invites"),
}
