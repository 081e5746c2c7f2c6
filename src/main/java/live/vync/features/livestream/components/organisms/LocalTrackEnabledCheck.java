/*
 * Reports whether the local participant is currently publishing its camera (variant 0) or its
 * microphone (any other variant). invoke returns true only when a publication for that source
 * exists, carries a track and is not muted.
 */
package live.vync.features.livestream.components.organisms;

import io.livekit.android.room.participant.LocalParticipant;
import io.livekit.android.room.track.LocalTrackPublication;
import io.livekit.android.room.track.Track;

import kotlin.jvm.functions.Function0;

public final class LocalTrackEnabledCheck implements Function0 {

    public final int variant;
    public final LocalParticipant participant;

    @Override
    public final Object invoke() {
        LocalTrackPublication trackPublication;
        switch (this.variant) {
            case 0:
                trackPublication = this.participant.getTrackPublication(Track.Source.CAMERA);
                break;
            default:
                trackPublication = this.participant.getTrackPublication(Track.Source.MICROPHONE);
                break;
        }
        // The checks short-circuit on null, so a missing publication or track yields false instead
        // of throwing. The result comes back as a boxed Boolean.
        return trackPublication != null && trackPublication.getTrack() != null && !trackPublication.getMuted();
    }

    public LocalTrackEnabledCheck(LocalParticipant localParticipant, int i) {
        this.variant = i;
        this.participant = localParticipant;
    }
}
