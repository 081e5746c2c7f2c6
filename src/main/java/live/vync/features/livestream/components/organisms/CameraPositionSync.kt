/*
 * Copies the camera position from the livestream media state only when a room exists, media is
 * highlighted and no position is set yet.
 */
package live.vync.features.livestream.components.organisms

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import io.livekit.android.room.Room
import live.vync.features.livestream.models.CameraPosition
import live.vync.features.livestream.models.LivestreamMediaState

private fun syncCameraPosition(
    isMediaHighlighted: Boolean,
    room: MutableState<Room?>,
    currentCameraPosition: MutableState<CameraPosition?>,
    livestreamMediaState: State<LivestreamMediaState>
) {
    if (room.value == null || !isMediaHighlighted) return
    // Filling only an empty value means a position set later is not replaced on repeated calls.
    if (currentCameraPosition.value == null) {
        currentCameraPosition.value = livestreamMediaState.value.cameraPosition
    }
}
