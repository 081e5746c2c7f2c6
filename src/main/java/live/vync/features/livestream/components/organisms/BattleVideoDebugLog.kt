/*
 * Logs a snapshot of the battle's video-related state, with one exception: nothing is logged while
 * the phase is NONE.
 */
package live.vync.features.livestream.components.organisms

import timber.log.Timber
import reporting.ErrorReporter
import androidx.compose.runtime.State
import live.vync.features.livestream.battle.BattlePhase
import live.vync.features.livestream.battle.BattleUi
import live.vync.features.livestream.battle.away.AwayBattleState

internal fun battleVideoDebugLog(
    battleUi: State<BattleUi>,
    myIdentity: String?,
    areTracksPublished: Boolean,
    counts: Map<*, *>,
    script: AwayBattleState?
) = if (battleUi.value.phase == BattlePhase.NONE) {
    Unit
} else {
    Timber.tag("BattleVideo")
    // Only the keys of counts are logged, never its values.
    ErrorReporter.log(
        battleUi.value.battleId,
        battleUi.value.phase,
        battleUi.value.crossRoom,
        battleUi.value.homeSideKnown,
        myIdentity,
        areTracksPublished,
        counts.keys,
        script
    )
}
