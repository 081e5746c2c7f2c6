/*
 * Follows one pointer from its first down until it lifts or vanishes. While isHovered is true,
 * each event's position is mapped from bubbleCoords into window space, passed to onTapPosition and
 * consumed. On release, a true isHovered is reset and onHover fires.
 */
package live.vync.features.messaging.components.molecules

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.layout.LayoutCoordinates

suspend fun AwaitPointerEventScope.trackPressPosition(
    onHover: (() -> Unit)?,
    isHovered: MutableState<Boolean>,
    bubbleCoords: MutableState<LayoutCoordinates?>,
    onTapPosition: ((Offset) -> Unit)?
) {
    // requireUnconsumed = false starts tracking even if another handler already consumed the down.
    val down = awaitFirstDown(requireUnconsumed = false)
    // Follow the first pointer until it is lifted, reporting its window position while active.
    while (true) {
        val event = awaitPointerEvent(PointerEventPass.Main)
        val change = event.changes.firstOrNull { it.id == down.id }
        if (change == null || !change.pressed) {
            if (isHovered.value) { isHovered.value = false; onHover?.invoke() }
            break
        }
        if (isHovered.value) {
            val px = bubbleCoords.value?.localToWindow(change.position)
            if (px != null) onTapPosition?.invoke(px)
            change.consume()
        }
    }
}
