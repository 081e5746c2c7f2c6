/*
 * Holds a battle participant's id, username and optional avatar URL.
 */
package live.vync.features.livestream.battle

data class BattleUser(
    val id: String,
    val username: String,
    val avatarUrl: String?,
)
