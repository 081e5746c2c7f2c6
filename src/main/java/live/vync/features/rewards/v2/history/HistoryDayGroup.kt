package live.vync.features.rewards.v2.history

import app.rewards.model.HistoryItem

/**
 * totalPoints is recomputed on every access; it is 0 when items is empty.
 */
data class HistoryDayGroup(
    val day: String,
    val items: List<HistoryItem>,
) {
    /** Sum of the points of all items of the day. */
    val totalPoints: Int get() = items.sumOf { it.points }
}
