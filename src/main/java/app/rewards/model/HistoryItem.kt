/*
 * Describes one points entry, keeping its rule both as a parsed RewardKind and as the raw string.
 */
package app.rewards.model

data class HistoryItem(
    val id: String,
    val rule: RewardKind,
    val rawRule: String,
    val points: Int,
    val reason: String,
    val type: HistoryType,
    val createdAt: String,
)
