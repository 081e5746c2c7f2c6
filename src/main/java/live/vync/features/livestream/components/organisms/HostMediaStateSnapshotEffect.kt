/*
 * Copies the current camera and mic flags into the last-state holders when a room exists for a
 * host, giving the sync effects the non-null value they require.
 */
package live.vync.features.livestream.components.organisms

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import io.livekit.android.room.Room
import live.vync.features.livestream.models.LivestreamMediaState

internal suspend fun hostMediaStateSnapshotEffect(isHost: Boolean, roomState: State<Room?>, mediaState: State<LivestreamMediaState>, cameraState: MutableState<Boolean?>, micState: MutableState<Boolean?>) {
    if (roomState.value != null && isHost) {
        cameraState.value = mediaState.value.isCameraEnabled
        micState.value = mediaState.value.isMicrophoneEnabled
    }
}
