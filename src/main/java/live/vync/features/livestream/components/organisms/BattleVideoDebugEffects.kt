/*
 * Two independent debug effects. One logs the battle state immediately whenever the phase, battle
 * id, identity or publish flag changes. The other starts a delayed participant check whenever the
 * phase, identity or publish flag changes.
 */
package live.vync.features.livestream.components.organisms

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import io.livekit.android.room.Room
import live.vync.features.livestream.battle.BattleUi
import live.vync.features.livestream.battle.away.AwayBattleState

/** Debug logging of the battle video state and, 4s into the battle, of our own participant. */
@Composable
internal fun BattleVideoDebugEffects(
    battleUi: State<BattleUi>,
    myIdentity: String?,
    areTracksPublished: Boolean,
    roomRef: State<Room?>,
    counts: State<Map<*, *>>,
    script: State<AwayBattleState?>
) {
    // The counts and script values are read only at launch, so a change to them alone does not
    // trigger a new log.
    LaunchedEffect(battleUi.value.phase, battleUi.value.battleId, myIdentity, areTracksPublished) {
        battleVideoDebugLog(battleUi, myIdentity, areTracksPublished, counts.value, script.value)
    }

    // The battle id is not a key here, so a new battle in the same phase does not restart the
    // delayed check.
    LaunchedEffect(battleUi.value.phase, myIdentity, areTracksPublished) {
        battleVideoDebugDelayed(battleUi, myIdentity, areTracksPublished, roomRef)
    }
}
