package live.vync.features.livestream.components.molecules;

import androidx.compose.ui.layout.LayoutCoordinates;

import io.livekit.android.room.track.Track;
import io.livekit.android.room.track.video.VideoSinkVisibility;

/**
 * Visibility and size are read only from the stored layout coordinates.
 */
public final class LayoutVideoSinkVisibility extends VideoSinkVisibility {
    public LayoutCoordinates coordinates;
    public boolean visibleOverride;
    public Track.Dimensions dimensions;

    // The packed layout size keeps the width in the high 32 bits and the height in the low 32 bits.

    @Override // io.livekit.android.room.track.video.VideoSinkVisibility
    public final boolean isVisible() {
        LayoutCoordinates it = this.coordinates;
        // The sink is hidden while no coordinates are set, while they are detached, or when either
        // side is zero, e.g. a 0x300 collapsed layout.
        return (it == null || !it.isAttached() || ((it = this.coordinates) != null && (int) (it.getSize_YbymL2g() >> 32) == 0) || ((it = this.coordinates) != null && (int) (it.getSize_YbymL2g() & 0xffffffffL) == 0)) ? false : true;
    }

    @Override // io.livekit.android.room.track.video.VideoSinkVisibility
    public final Track.Dimensions size() {
        LayoutCoordinates layoutCoordinates = this.coordinates;
        int surfaceHeight = 0;
        // Both sides fall back to 0 without coordinates. A 1080x607 layout, packed as (1080L <<
        // 32) | 607, gives Dimensions(1080, 607).
        int surfaceWidth = layoutCoordinates == null ? 0 : (int) (layoutCoordinates.getSize_YbymL2g() >> 32);
        LayoutCoordinates layoutCoordinates2 = this.coordinates;
        if (layoutCoordinates2 != null) {
            surfaceHeight = (int) (layoutCoordinates2.getSize_YbymL2g() & 0xffffffffL);
        }
        return new Track.Dimensions(surfaceWidth, surfaceHeight);
    }
}
