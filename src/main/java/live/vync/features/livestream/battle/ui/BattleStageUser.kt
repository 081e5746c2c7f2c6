/*
 * Pairs a user id with the username shown in invite rows.
 */
package live.vync.features.livestream.battle.ui

data class BattleStageUser(
    val userId: String,
    val username: String,
)
