/*
 * Switches the local camera's facing and flips isFrontCamera to match.
 */
package live.vync.features.calling.screens

import androidx.compose.runtime.MutableState
import io.livekit.android.room.Room
import io.livekit.android.room.track.LocalVideoTrack

internal fun switchCameraFacing(
    roomState: MutableState<Room?>,
    isFrontCamera: MutableState<Boolean>
) {
    // Uses the first video publication of any source; a null room, no publication, or a non-local
    // track returns early and leaves the flag unchanged.
    val track = roomState.value?.localParticipant?.videoTrackPublications
        ?.firstOrNull()?.second as? LocalVideoTrack
    track ?: return
    track.switchCamera()
    isFrontCamera.value = !isFrontCamera.value
}
