/*
 * Turns a layout's window bounds into the handle's visible area, trimmed by the top and bottom
 * insets, and rescores only when that area changes.
 */
package app.video.autoplay

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow

class WindowBoundsUpdater(
    private val handle: VideoAutoplayHandle,
    private val topOffset: Float,
    private val bottomInset: Float
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        val bounds = coordinates.boundsInWindow()
        // Bottom never goes above top: a height of 100 with insets of 60 and 60 gives an empty
        // rect, so nothing plays.
        val adjusted = Rect(
            left = bounds.left,
            top = bounds.top + topOffset,
            right = bounds.right,
            bottom = (bounds.bottom - bottomInset).coerceAtLeast(bounds.top + topOffset)
        )
        if (handle.bounds != adjusted) {
            handle.bounds = adjusted
            handle.updatePlayingKey()
        }
    }
}
