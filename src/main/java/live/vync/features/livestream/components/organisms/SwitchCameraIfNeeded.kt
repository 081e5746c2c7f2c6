/*
 * Brings the live camera in line with the media state's position: it finds a local camera track,
 * checks that a switch is possible and needed, switches after a 200 ms pause and marks the
 * position as applied.
 */
package live.vync.features.livestream.components.organisms

import timber.log.Timber
import reporting.ErrorReporter
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import io.livekit.android.room.Room
import io.livekit.android.room.track.LocalVideoTrack
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.VideoTrack
import java.util.Objects
import kotlinx.coroutines.delay
import live.vync.features.livestream.models.CameraPosition
import live.vync.features.livestream.models.LivestreamMediaState
internal suspend fun switchCameraIfNeeded(
    isLocalParticipant: Boolean,
    videoTrack: VideoTrack?,
    roomState: State<Room?>,
    isConnectedState: State<Boolean>,
    mediaState: State<LivestreamMediaState>,
    cameraPositionState: MutableState<CameraPosition?>,
) {
    val room = roomState.value ?: return
    // The passed track counts only if it is local; otherwise the room's first camera publication
    // that has a track is used.
    val candidate =
        if (isLocalParticipant) {
            videoTrack as? LocalVideoTrack
        } else {
            room.localParticipant.videoTrackPublications
                .firstOrNull { it.first.source == Track.Source.CAMERA && it.second != null }
                ?.second as? LocalVideoTrack
        }
    // Stops while disconnected, with the camera off, with no local track, before a position is
    // seeded, or when the two positions already match.
    if (!isConnectedState.value ||
        !mediaState.value.isCameraEnabled ||
        candidate == null ||
        cameraPositionState.value == null ||
        cameraPositionState.value == mediaState.value.cameraPosition
    ) {
        return
    }
    try {
        delay(200)
        Timber.tag("LivestreamScreen")
        val uiPosition = cameraPositionState.value
        val desiredPosition = mediaState.value.cameraPosition
        Objects.toString(uiPosition)
        Objects.toString(desiredPosition)
        ErrorReporter.recordEvent()
        candidate.switchCamera()
        // Making the two equal means a repeat call stops at the guard above; the desired value is
        // reread after the delay.
        cameraPositionState.value = mediaState.value.cameraPosition
    } catch (e: Exception) {
        Timber.tag("LivestreamScreen")
        ErrorReporter.recordError()
    }
}
