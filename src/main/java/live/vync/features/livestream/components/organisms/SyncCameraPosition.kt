/*
 * Seeds the applied camera position from the media state once a room exists.
 */
package live.vync.features.livestream.components.organisms

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import io.livekit.android.room.Room
import live.vync.features.livestream.models.CameraPosition
import live.vync.features.livestream.models.LivestreamMediaState

internal fun syncCameraPosition(
    roomState: State<Room?>,
    cameraPositionState: MutableState<CameraPosition?>,
    mediaState: State<LivestreamMediaState>,
) {
    // Only a null is filled, so later changes are not copied here; switchCameraIfNeeded returns
    // early until this baseline is set.
    if (roomState.value != null && cameraPositionState.value == null) {
        cameraPositionState.value = mediaState.value.cameraPosition
    }
}
