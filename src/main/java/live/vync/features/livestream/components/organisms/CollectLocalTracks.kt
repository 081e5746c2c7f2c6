/*
 * Keeps the screen's track states in step with the local participant's video publications while
 * live publishing, handing each emitted publication list to a TrackCollector built over the map,
 * focus flag and track list states. Collection stops only on an exception.
 */
package live.vync.features.livestream.components.organisms

import kotlin.coroutines.cancellation.CancellationException
import timber.log.Timber
import reporting.ErrorReporter
import androidx.compose.runtime.MutableState
import io.livekit.android.room.Room
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.TrackPublication
import io.livekit.android.util.flow
/**
 * Collects the local participant's video track publications while publishing.
 * The collection only ends through an exception, which is logged and reported.
 */
internal suspend fun collectLocalTracks(
    room: Room,
    isLivePublishing: Boolean,
    stateTrackMap: MutableState<Map<Track.Sid, io.livekit.android.room.track.VideoTrack>>,
    stateIsFocusedMode: MutableState<Boolean>,
    stateTracks: MutableState<List<Pair<TrackPublication, Track?>>>,
) {
    if (!isLivePublishing) return
    try {
        room.localParticipant::videoTrackPublications.flow.collect(
            TrackCollector(
                room = room,
                isLivePublishing = isLivePublishing,
                stateTrackMap = stateTrackMap,
                stateIsFocusedMode = stateIsFocusedMode,
                stateTracks = stateTracks,
            ),
        )
    } catch (e: Exception) {
        // Cancellation is rethrown so the surrounding coroutine can stop normally instead of it
        // being treated as a crash.
        if (e is CancellationException) throw e
        Timber.tag("LivestreamScreen")
        ErrorReporter.reportCrash()
    }
}
