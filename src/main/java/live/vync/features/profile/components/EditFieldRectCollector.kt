/*
 * Turns each emitted pair of an optional Rect and a Float into trimmed bounds for a
 * VideoAutoplayHandle; a null Rect is ignored.
 */
package live.vync.features.profile.components

import androidx.compose.ui.geometry.Rect
import app.video.autoplay.VideoAutoplayHandle
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.max
import kotlin.math.min

class EditFieldRectCollector(
    val minOffset: Float,
    val maxOffset: Float,
    val bottomPadding: Float,
    val target: VideoAutoplayHandle,
) : FlowCollector<Pair<Rect?, Float>> {
    override suspend fun emit(value: Pair<Rect?, Float>) {
        val rect = value.first ?: return
        // Moves the top edge down by the remaining offset; the bottom is inset but never above the top.
        val offset = max(min(minOffset, maxOffset), maxOffset - value.second)
        val top = rect.top + offset
        val bottom = (rect.bottom - bottomPadding).coerceAtLeast(top)
        val nextBounds = Rect(
            left = rect.left,
            top = top,
            right = rect.right,
            bottom = bottom,
        )
        // Assigns the bounds and calls updatePlayingKey only on a real change, so repeated
        // identical emissions do nothing.
        if (target.bounds != nextBounds) {
            target.bounds = nextBounds
            target.updatePlayingKey()
        }
    }
}
