/*
 * Drives the fighter's media publishing from Compose in two stages. The first effect calls
 * battleFighterMediaStop with isFighter as the enabled flag, and that call is what sets or clears
 * isFighterPublishing. Because the second effect is keyed on that flag, it starts only once the
 * fighter is marked as publishing. It then runs the media watcher in a child coroutine and feeds
 * each distinct media state into a FighterMediaPublisher, which toggles the local camera and
 * microphone. A change to any key, or leaving the composition, cancels both the watcher and the
 * collection.
 */
package live.vync.features.livestream.components.organisms

import reporting.ErrorReporter
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import io.livekit.android.room.Room
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import live.vync.features.livestream.battle.FighterMediaPublisher
import live.vync.features.livestream.battle.FighterTrackToggles
import live.vync.features.livestream.viewmodel.LivestreamViewModel

/**
 * Fighter media effects: enables or tears down the fighter's tracks as [isFighter] changes,
 * and while the fighter is publishing keeps applying the wanted camera and microphone state.
 */
@Composable
internal fun BattleFighterPublishEffects(
    isFighter: Boolean,
    battleEnding: Boolean,
    model: LivestreamViewModel,
    roomRef: State<Room?>,
    areTracksPublished: State<Boolean>,
    isFighterPublishing: MutableState<Boolean>
) {
    // A new room reruns the check; while the room is null, battleFighterMediaStop returns without
    // doing anything.
    LaunchedEffect(isFighter, areTracksPublished.value, roomRef.value) {
        battleFighterMediaStop(isFighter, model, roomRef, areTracksPublished, isFighterPublishing)
    }

    // When the first effect clears isFighterPublishing, this effect restarts and returns early,
    // which cancels the running watcher and collection.
    LaunchedEffect(isFighter, battleEnding, isFighterPublishing.value, roomRef.value) {
        val currentRoom = roomRef.value ?: return@LaunchedEffect
        // A fighter whose battle is ending gets no new watcher or collection.
        if (!isFighter || battleEnding || !isFighterPublishing.value) return@LaunchedEffect
        val local = currentRoom.localParticipant
        // Starts at 0 and is rewritten by the watcher on each attempt, so a new attempt can change
        // the combined value even when the camera and microphone flags stay the same.
        val startedAtMs = MutableStateFlow(0)
        // Runs as a child of the effect scope, alongside the collect below, so it is cancelled
        // together with it.
        launch {
            battleFighterPublishStart(
                model = model,
                local = local,
                startedAtMs = startedAtMs
            )
        }
        // Apply each distinct media state to the local camera and microphone.
        model.mediaStateFlow
            .combine(startedAtMs) { state, startedAt -> FighterMedia(state, startedAt) }
            .distinctUntilChanged()
            .collect(
                FighterMediaPublisher(
                    { message: String -> ErrorReporter.log(message) },
                    object : FighterTrackToggles {
                        // Each toggle forwards directly to the LiveKit local participant.
                        override suspend fun setCameraEnabled(enabled: Boolean) {
                            local.setCameraEnabled(enabled)
                        }

                        override suspend fun setMicrophoneEnabled(enabled: Boolean) {
                            local.setMicrophoneEnabled(enabled)
                        }
                    }
                )
            )
    }
}
