/*
 * Keeps a flag in step with whether the local participant is publishing a camera video track, by
 * collecting the video-publications property as a flow.
 */
package live.vync.features.calling.screens

import timber.log.Timber
import reporting.ErrorReporter
import androidx.compose.runtime.MutableState
import io.livekit.android.room.Room
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.VideoTrack
import io.livekit.android.util.flow
private suspend fun kotlinx.coroutines.CoroutineScope.watchLocalVideo(room: Room, isLocalVideoOn: MutableState<Boolean>) {
    try {
        // The flag is true only when the first camera publication carries a VideoTrack. No camera
        // publication, or a null track, gives false.
        room.localParticipant::videoTrackPublications.flow
            .collect { pubs -> isLocalVideoOn.value = pubs.firstOrNull { it.first.source == Track.Source.CAMERA }?.second is VideoTrack }
    } catch (e: Exception) {
        Timber.tag("CallScreen")
        ErrorReporter.reportException()
    }
}
