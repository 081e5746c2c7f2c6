package app.rewards.model

/**
 * Reward badges a look can carry, by the badge key the server sends; [UNKNOWN] stands for any
 * other key.
 */
enum class BadgeTapEvent(val badgeKey: String?) {
    SUPPORTER("supporter"),
    TOP_CONTRIBUTOR("top_contributor"),
    UNKNOWN(null);

    companion object {
        /** Every event in declaration order. */
        val all: List<BadgeTapEvent> = entries
    }
}
