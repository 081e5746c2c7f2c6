package live.vync.features.rewards.v2.history

import app.rewards.model.HistoryDay

/**
 * Appends a page of days to the loaded groups; a day that continues from the last loaded
 * group is joined into that group instead of starting a new one.
 */
internal fun List<HistoryDayGroup>.mergePage(incoming: List<HistoryDay>): List<HistoryDayGroup> {
    val merged = toMutableList()
    incoming.forEach { day ->
        val last = merged.lastOrNull()
        // Only the last group is compared: adjacent equal days join, so days must arrive ordered
        // or a recurring day forms a second group.
        if (last != null && last.day == day.day) {
            merged[merged.lastIndex] = HistoryDayGroup(last.day, last.items + day.items)
        } else {
            merged += HistoryDayGroup(day.day, day.items)
        }
    }
    return merged
}
