/*
 * Clears all camera state once the current event is gone or its seq differs from the room id.
 */
package live.vync.features.cylara.game.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import live.social.features.cylara.game.model.GameEvent
import live.vync.features.cylara.game.motion.CameraState

/** Resets the camera when there is no current event or it no longer matches [roomId]. */
@Composable
internal fun ResetCameraOnEventChange(
    cameraState: CameraState,
    controller: State<GameEvent?>,
    roomId: State<Long>,
) {
    // The check reruns whenever either key changes: seq 5 with room id 6 resets, while seq 5 with
    // room id 5 leaves the state as it is.
    LaunchedEffect(controller.value, roomId.value) {
        val current = controller.value
        if (current == null || current.seq != roomId.value) {
            // Cancelling before clearing stops the running jobs instead of only forgetting them.
            cameraState.jobs.values.forEach { it.cancel() }
            cameraState.jobs.clear()
            cameraState.cues.value = emptyList()
            cameraState.primaryChannel.value = null
            cameraState.secondaryChannel.value = null
            cameraState.muted.value = false
            cameraState.counts.value = emptyMap()
            cameraState.idle.value = true
        }
    }
}
