/*
 * Waits 4s into a same-room countdown or live battle, then logs our participant's view from the
 * room. It records whether our identity is among the remote participants, whether it can publish,
 * and the state of each track publication. Nothing is logged for cross-room battles, when tracks
 * are already published, or when our identity is unknown.
 */
package live.vync.features.livestream.components.organisms

import timber.log.Timber
import reporting.ErrorReporter
import androidx.compose.runtime.State
import io.livekit.android.room.Room
import kotlinx.coroutines.delay
import live.vync.features.livestream.battle.BattlePhase
import live.vync.features.livestream.battle.BattleUi

internal suspend fun battleVideoDebugDelayed(
    battleUi: State<BattleUi>,
    myIdentity: String?,
    areTracksPublished: Boolean,
    roomRef: State<Room?>
) = if (
    (battleUi.value.phase != BattlePhase.COUNTDOWN && battleUi.value.phase != BattlePhase.LIVE)
    || battleUi.value.crossRoom || areTracksPublished || myIdentity == null
) {
    Unit
} else {
    // If a key of the calling LaunchedEffect changes during this wait, the delay is cancelled and
    // nothing is logged.
    delay(4000)
    val r = roomRef.value
    // A null room, or no identity match, leaves me null, so the log records false and null values.
    val me = r?.remoteParticipants?.values?.firstOrNull { it.identity?.value == myIdentity }
    Timber.tag("BattleVideo")
    ErrorReporter.log(
        battleUi.value.battleId,
        me != null,
        me?.permissions?.canPublish,
        me?.trackPublications?.values?.map { "${it.source}/${it.kind} subscribed=${it.subscribed} muted=${it.muted} track=${it.track != null}" }
    )
}
