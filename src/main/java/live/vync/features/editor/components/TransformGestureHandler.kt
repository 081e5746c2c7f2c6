/*
 * Runs one of two multi-touch gesture loops, chosen by mode. Mode 0 treats pan and pinch as moves
 * of a window over a 0..1 track, given by an offset and a width fraction, and reports the result
 * through onTransform. Any other mode turns the gesture's vertical position into a 0..1 progress.
 */
package live.vync.features.editor.components

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize

class TransformGestureHandler(
    private val mode: Int,
    private val onDragStart: (() -> Unit)?,
    private val onDrag: ((Float) -> Unit)?,
    private val onDragEnd: ((Float) -> Unit)?,
    private val density: Density,
    private val trackHeight: Dp,
    private val thumbSize: Dp,
    private val onTransform: (offset: Float, width: Float) -> Unit,
    private val offsetState: MutableFloatState,
    private val widthState: MutableFloatState,
    private val sizeState: MutableState<IntSize>,
    private val dragOffset: MutableFloatState,
    private val gestureScale: MutableFloatState
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        when (mode) {
            0 -> {
                detectTransformGestures { centroid, pan, zoom, _ ->
                    with(density) {
                        val trackWidth = sizeState.value.width - thumbSize.toPx()
                        val newWidth = (widthState.floatValue * gestureScale.floatValue).coerceIn(0.1f, 1f)
                        val scaleDelta = 1f - gestureScale.floatValue
                        // Pan moves the window by its share of the track width, and zoom shifts it
                        // relative to the window's center. For example, offset 0.2, width 0.4,
                        // gestureScale 1 and pan.x of 26.4 px on a 264 px track give a shift of
                        // 0.1 and a new offset of 0.3, clamped to 0..0.6.
                        val shift = (pan.x / trackWidth + (zoom - 1f) * (centroid.x / trackWidth - (offsetState.floatValue + widthState.floatValue / 2)))
                        onTransform((offsetState.floatValue + offsetState.floatValue * scaleDelta + shift).coerceIn(0f, 1f - newWidth), newWidth)
                    }
                }
            }
            else -> {
                detectTransformGestures { centroid, _, _, _ ->
                    onDragStart?.invoke()
                    val newOffset = centroid.y - dragOffset.floatValue
                    // With centroid y 150, dragOffset 50 and a height of 400 px, progress is 0.25.
                    // Every gesture event calls onDragStart, onDrag and onDragEnd in that order.
                    val progress = (newOffset / sizeState.value.height.toFloat()).coerceIn(0f, 1f)
                    onDrag?.invoke(progress)
                    onDragEnd?.invoke(progress)
                }
            }
        }
    }
}
