package live.vync.features.calling.screens

import androidx.compose.runtime.MutableState
import io.livekit.android.room.Room
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.VideoTrack

/**
 * Sets up camera and microphone on the active LiveKit [Room] and binds the
 * first published camera video track of the local participant to [videoTrackState].
 * Failures are only printed.
 */
internal suspend fun setupCallScreenMedia(
    roomState: MutableState<Room?>,
    cameraEnabled: MutableState<Boolean>,
    micEnabled: MutableState<Boolean>,
    videoTrackState: MutableState<VideoTrack?>
) {
    // Without a room nothing is touched, and videoTrackState keeps its previous value.
    val room = roomState.value ?: return
    try {
        val localParticipant = room.localParticipant
        localParticipant.setCameraEnabled(cameraEnabled.value)
        room.localParticipant.setMicrophoneEnabled(isMicOn(micEnabled))
        // Only a CAMERA-source publication counts, so screen shares are skipped.
        val firstVideoPublication = room.localParticipant
            .videoTrackPublications
            .firstOrNull { it.first.source == Track.Source.CAMERA }
        // Null when no camera publication exists, which clears any earlier track.
        val videoTrack = firstVideoPublication?.second as? VideoTrack
        videoTrackState.value = videoTrack
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
