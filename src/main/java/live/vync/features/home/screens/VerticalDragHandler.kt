/*
 * Attaches vertical drag detection to a pointer-input block and sends each drag event to a helper
 * object. Every helper shares the same coroutine scope and offset Animatable. Drag deltas go to
 * FeedScreenDispatcher, cancellation goes to FeedActionLambda, and release goes to
 * ImageSettleAction, which also gets the threshold and onDragEnd.
 */
package live.vync.features.home.screens

import kotlinx.coroutines.CoroutineScope
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class VerticalDragHandler(
    val disabledState: MutableState<Boolean>,
    val offsetAnimatable: Animatable<Float, AnimationVector1D>,
    val dragThreshold: Float,
    val onDragEnd: () -> Unit,
    val scope: CoroutineScope) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        // The disabled flag is read once when the block starts. If it is set, no drags are
        // detected until this pointer-input block is launched again.
        if (disabledState.value) return

        detectVerticalDragGestures(
            onDragEnd = ImageSettleAction(
                offsetAnimatable = offsetAnimatable,
                dragThreshold = dragThreshold,
                onDragEnd = onDragEnd,
                scope = scope
            ),
            onDragCancel = FeedActionLambda(0, scope, offsetAnimatable),
            onVerticalDrag = FeedScreenDispatcher(0, scope, offsetAnimatable)
        )
    }
}
