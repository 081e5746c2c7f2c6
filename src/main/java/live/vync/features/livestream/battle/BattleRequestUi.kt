/*
 * Holds one battle request for display: sender, target user id, length and optional expiry time.
 */
package live.vync.features.livestream.battle

data class BattleRequestUi(
    val requestId: String,
    val kind: String,
    val state: String,
    val fromUser: BattleUser?,
    val toUserId: String,
    val lengthS: Int?,
    val expiresAtEpochMs: Long?,
)
