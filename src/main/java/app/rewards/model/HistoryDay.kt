/*
 * Groups the history items recorded under a single day label.
 */
package app.rewards.model

data class HistoryDay(
    val day: String,
    val items: List<HistoryItem>,
)
