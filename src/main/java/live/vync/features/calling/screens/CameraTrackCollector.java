/*
 * Collects lists of publication-track pairs from a flow and keeps a MutableState pointing at the
 * camera track of the latest list. Each emission replaces the previous value.
 */
package live.vync.features.calling.screens;

import androidx.compose.runtime.MutableState;

import io.livekit.android.room.track.Track;
import io.livekit.android.room.track.TrackPublication;
import io.livekit.android.room.track.VideoTrack;

import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class CameraTrackCollector implements FlowCollector {
    public final MutableState track;

    public CameraTrackCollector(MutableState mutableState) {
        this.track = mutableState;
    }

    // Publishes the first camera video track, or null when there is none.
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Object next;
        // An empty list leaves next null, so the state becomes null.
        Iterator it = ((List) obj).iterator();
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            // Only the source decides the match. The first CAMERA pair wins even when its track is
            // not a video track, and the state then becomes null despite any later CAMERA pair.
            if (((TrackPublication) ((Pair) next).getFirst()).getSource() == Track.Source.CAMERA) {
                break;
            }
        }
        Pair pair = (Pair) next;
        // A match whose track is null also stores null.
        Track second = pair != null ? (Track) pair.getSecond() : null;
        this.track.setValue(second instanceof VideoTrack ? (VideoTrack) second : null);
        return Unit.INSTANCE;
    }
}
