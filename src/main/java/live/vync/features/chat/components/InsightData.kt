/*
 * Holds a named metric, two compared values, tip text and an actionable flag, with no behaviour of
 * its own.
 */
package live.vync.features.chat.components

data class InsightData(
    val keyMetric: String,
    val yourPostsValue: Float,
    val averageValue: Float,
    val tipText: String,
    val isActionable: Boolean
)
