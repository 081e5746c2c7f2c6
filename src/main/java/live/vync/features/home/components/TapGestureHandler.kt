/*
 * Pointer-input handler that counts double taps in a shared counter and forwards long presses. A
 * double tap is ignored unless enabledState is true and pressedState is false; when accepted, it
 * plays long-press haptics before the increment. A long press calls onLongPress regardless of
 * either state.
 */
package live.vync.features.home.components

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class TapGestureHandler(
    val hapticFeedback: HapticFeedback,
    val pressIndexState: MutableIntState,
    val pressedState: State<Boolean>,
    val enabledState: State<Boolean>,
    val onLongPress: () -> Unit,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // A double tap bumps the press index; a long press runs onLongPress.
        detectTapGestures(
            onDoubleTap = {
                if (enabledState.value && !pressedState.value) {
                    hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                    // Observers see each accepted double tap as a change in intValue, not as an
                    // event carrying data.
                    pressIndexState.intValue += 1
                }
            },
            onLongPress = { onLongPress() },
        )
    }
}
