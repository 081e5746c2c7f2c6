/*
 * Reports a video sink's visibility and size to LiveKit from the Compose layout coordinates
 * assigned to it; until coordinates are set, the sink counts as hidden with zero size.
 */
package live.vync.features.livestream.components.molecules

import androidx.compose.ui.layout.LayoutCoordinates
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.video.VideoSinkVisibility

class LayoutVideoSinkVisibility : VideoSinkVisibility() {
    @JvmField var coordinates: LayoutCoordinates? = null
    @JvmField var visibleOverride: Boolean = false
    @JvmField var dimensions: Track.Dimensions? = null

    override fun isVisible(): Boolean {
        val it = coordinates
        // Visible only when coordinates exist, are attached, and have nonzero width and height; a
        // 0x607 layout counts as hidden.
        return !(it == null || !it.isAttached || it.size.width == 0 || it.size.height == 0)
    }

    override fun size(): Track.Dimensions {
        // Both sides fall back to 0 without coordinates; a 1080x607 layout gives Dimensions(1080, 607).
        val surfaceWidth = coordinates?.size?.width ?: 0
        val surfaceHeight = coordinates?.size?.height ?: 0
        return Track.Dimensions(surfaceWidth, surfaceHeight)
    }
}
