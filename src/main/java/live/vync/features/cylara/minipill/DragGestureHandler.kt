package live.vync.features.cylara.minipill

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * Drag gesture handling for the mini pill.
 */
internal class DragGestureHandler(
    val maxDragDistance: Float,
    val windowInsets: WindowInsets,
    val statusBarInsets: WindowInsets,
    val navigationBarInsets: WindowInsets,
    private val offsetX: MutableState<Float>,
    private val offsetY: MutableState<Float>,
    private val isDragging: MutableState<Boolean>,
    private val dragAnchor: MutableState<Float>,
    private val snapTarget: State<Float>,
    private val density: Density,
    private val layoutDirection: LayoutDirection,
    private val pillStateHolder: MiniPillPrefs
) : PointerInputEventHandler {

    /**
     * Suspends for as long as the pointer input runs. Each drag writes straight into the shared
     * offset and flag states, so the pill follows the finger without extra recomposition plumbing.
     */
    override suspend fun invoke(scope: PointerInputScope) {
        // The position is saved in finally, so it also runs when detection is cancelled, for
        // example when the pointer input restarts or leaves composition.
        try {
            scope.detectDragGestures(
                onDragStart = {
                    isDragging.value = true
                    dragAnchor.value = offsetY.value // capture anchor for full-screen drag
                },
                onDragEnd = {
                    isDragging.value = false
                    val targetX = snapTarget.value
                    offsetX.value = targetX
                    // If we're in full-screen mode snap offsetY back to anchor
                    val isFullscreenMode = pillStateHolder.isPillVisible && 
                        (offsetY.value != 0f) && 
                        (kotlin.math.abs(dragAnchor.value - offsetY.value) > 5f)
                    if (isFullscreenMode) {
                        // Restores the Y captured at drag start only when the pill is visible,
                        // offsetY is non-zero and the drag moved it more than 5px from that
                        // anchor.
                        offsetY.value = dragAnchor.value
                    }
                },
                onDragCancel = {
                    isDragging.value = false
                    offsetX.value = snapTarget.value
                },
                onDrag = { change, dragAmount ->
                    change.consume()

                    val currentState = offsetX.value
                    if (offsetY.value != 0f) {
                        // If currently in full-screen, ignore horizontal drag
                        // entirely — only allow vertical drag to return to mini-pill.
                        if (kotlin.math.abs(dragAnchor.value - offsetY.value) > 5f) return@detectDragGestures
                    }
                    val maxDrag = maxDragDistance

                    // Drag bounds
                    val absoluteMin = -maxDrag + 1f
                    val absoluteMax = maxDrag - 1f

                    // Drag calculation with boundary checking
                    val newOffset = (currentState + dragAmount.x).coerceIn(-maxDrag, maxDrag)

                    // Apply new offset immediately for responsive feel
                    offsetX.value = newOffset

                    // Handle wrap-around
                    when {
                        newOffset <= absoluteMin -> {
                            offsetX.value = absoluteMax
                        }
                        // Example with maxDragDistance 100: X is held in [-100, 100] and absoluteMax
                        // is 99, so dragging to 99.5 moves offsetX to -99.
                        newOffset >= absoluteMax -> {
                            offsetX.value = absoluteMin
                        }
                    }
                }
            )
        } finally {
            // Runs once the drag gesture detection ends, normally or not
            saveMiniPillPosition(
                maxDragDistance,
                windowInsets,
                statusBarInsets,
                navigationBarInsets,
                offsetX,
                isDragging,
                dragAnchor,
                offsetY,
                snapTarget,
                density,
                layoutDirection,
                pillStateHolder
            )
        }
    }
}
