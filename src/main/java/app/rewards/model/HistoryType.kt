package app.rewards.model

/** The kind of a points-history line, by the server's [key]. */
enum class HistoryType(val key: String) {
    CREDIT("credit"),
    SPENT("spent"),
    PENALTY("penalty"),
    ADJUSTMENT("adjustment"),
    UNKNOWN("unknown"),
}
