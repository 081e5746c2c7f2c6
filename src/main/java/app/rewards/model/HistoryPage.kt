/*
 * Holds one page of day-grouped history together with a nullable nextCursor string.
 */
package app.rewards.model

data class HistoryPage(
    val days: List<HistoryDay>,
    val nextCursor: String?,
)
