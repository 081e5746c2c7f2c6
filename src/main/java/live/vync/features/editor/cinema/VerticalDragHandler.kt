package live.vync.features.editor.cinema

import androidx.compose.foundation.gestures.detectVerticalDragGestures
import kotlin.jvm.internal.Ref

/**
 * Suspends on vertical downward swipe gestures and fires [onThreshold] when the
 * cumulative drag distance exceeds [CinemaDimens.DragThreshold].
 */
internal class VerticalDragHandler(
    private val onThreshold: () -> Unit
) : androidx.compose.ui.input.pointer.PointerInputEventHandler {

    override suspend fun androidx.compose.ui.input.pointer.PointerInputScope.invoke() {
        // One shared ref, so both reset callbacks and the threshold handler see the same running
        // total.
        val totalOffset = Ref.FloatRef()
        // Converted to pixels once per pointer-input start, using this scope's density.
        val threshold = CinemaDimens.DragThreshold.toPx()
        detectVerticalDragGestures(
            onDragEnd = DragResetCallback(totalOffset),
            onDragCancel = DragResetCallback(totalOffset),
            onVerticalDrag = DragThresholdHandler(totalOffset, threshold, onThreshold)
        )
    }
}
