package live.features.cylara.video;

import io.livekit.android.room.Room;
import io.livekit.android.room.track.LocalVideoTrack;

/**
 * Holds room's local camera track. release stops and disposes a given track at most once.
 */
public final class LocalVideoTrackHolder {

    public LocalVideoTrack videoTrack;

    public final Room room;

    public LocalVideoTrackHolder(Room room) {
        super();
        this.room = room;
    }

    /**
     * Stops and disposes the current track, if any; failures of either step are ignored.
     */
    public final void release() {
        LocalVideoTrack videoTrack = this.videoTrack;
        if (videoTrack != null) {
            // Cleared before the track is stopped, so a repeated release finds null and does
            // nothing.
            this.videoTrack = null;
            // runCatching in the Kotlin form: a failure of either step is dropped.
            try {
                videoTrack.stopCapture();
            } catch (Throwable ignored) {
            }
            // Each step has its own try, so dispose still runs when stopCapture throws.
            try {
                videoTrack.dispose();
            } catch (Throwable ignored) {
            }
        }
    }
}
