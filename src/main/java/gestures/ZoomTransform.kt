package gestures

import androidx.compose.ui.geometry.Offset

/** The pan of a pinch-zoomed video, in pixels; [Identity] is no pan. */
data class ZoomTransform(val offset: Offset) {
    companion object {
        val Identity = ZoomTransform(Offset.Zero)
    }
}
