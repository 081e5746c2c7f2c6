/*
 * Publishes a track snapshot into Compose state: the map is stored unchanged, and the visible list
 * is picked by priority (a focused track alone, else the local participant's publications, else
 * the remote list), with the focused-mode flag set to match.
 */
package live.vync.features.livestream.components.organisms

import androidx.compose.runtime.MutableState
import io.livekit.android.room.Room
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.TrackPublication
import kotlin.jvm.internal.Ref

internal fun applyTrackUpdate(
    trackMap: LinkedHashMap<String, io.livekit.android.room.track.VideoTrack>,
    focused: Ref.ObjectRef<Pair<TrackPublication, Track?>?>,
    isLocalParticipant: Boolean,
    room: Room,
    remote: ArrayList<Pair<TrackPublication, Track?>>,
    stateTrackMap: MutableState<Map<String, io.livekit.android.room.track.VideoTrack>>,
    stateIsFocusedMode: MutableState<Boolean>,
    stateTracks: MutableState<List<Pair<TrackPublication, Track?>>>,
) {
    stateTrackMap.value = trackMap

    val focusedTrack = focused.element
    // Focus outranks the local/remote split, so with a focused entry and isLocalParticipant true
    // the list is just that one pair.
    if (focusedTrack != null) {
        stateIsFocusedMode.value = true
        stateTracks.value = listOf(focusedTrack)
    } else if (isLocalParticipant) {
        stateIsFocusedMode.value = false
        stateTracks.value = room.localParticipant.videoTrackPublications
    } else {
        stateIsFocusedMode.value = false
        stateTracks.value = remote
    }
}
