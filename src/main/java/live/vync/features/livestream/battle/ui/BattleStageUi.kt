/*
 * Holds one snapshot of the battle stage for the UI, from phase and players to per-side reconnect
 * data.
 */
package live.vync.features.livestream.battle.ui

import live.vync.features.livestream.battle.BattlePhase
import live.vync.features.livestream.battle.BattleSide
import live.vync.features.livestream.battle.BattleUser

data class BattleStageUi(
    val phase: BattlePhase,
    val host: BattleUser?,
    val opponent: BattleUser?,
    val doubleActive: Boolean,
    val sideStatus: Map<BattleSide, live.vync.features.livestream.battle.ReconnectStatus>,
    val sideGraceEndsAt: Map<BattleSide, Long>,
    val selectedSide: BattleSide?,
    val serverOffsetMs: Long,
    val outcome: String?,
) {
    /**
     * True in every phase except NONE.
     */
    val isActive: Boolean
        get() = phase != BattlePhase.NONE
}
