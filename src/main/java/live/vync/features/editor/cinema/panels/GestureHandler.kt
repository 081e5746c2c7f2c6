/*
 * Adapts one of two callbacks into a pointer input handler; the public constructors fix the mode
 * and invoke runs the matching gesture detector. A drag handler forwards horizontal movement
 * through DragEvent and calls a reset lambda when the drag ends or is cancelled, while a tap
 * handler passes each tap to SliderValueHandler together with a float state.
 */
package live.vync.features.editor.cinema.panels

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import live.vync.features.livestream.components.molecules.SliderValueHandler

// mode 0 detects horizontal drags, mode 1 detects taps
class GestureHandler private constructor(
    private val mode: Int,
    private val onGesture: Function1<*, Unit>,
    private val target: Any?
) : PointerInputEventHandler {

    constructor(
        onGesture: (Boolean) -> Unit,
        target: MutableFloatState
    ) : this(1, onGesture, target)

    /**
     * Here the parameter called target is the reset lambda; it is stored untyped and cast back in
     * invoke, which holds because only this constructor sets mode 0.
     */
    constructor(
        target: () -> Unit,
        onGesture: (Float) -> Unit
    ) : this(0, onGesture, target)

    override suspend fun PointerInputScope.invoke() {
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val onReset = target as () -> Unit
                detectHorizontalDragGestures(
                    onDragEnd = onReset,
                    onDragCancel = onReset,
                    onHorizontalDrag = DragEvent(onGesture, 0)
                )
            }
            else -> {
                val state = target as MutableFloatState
                detectTapGestures(
                    onTap = SliderValueHandler(onGesture, state, 1)
                )
            }
        }
    }
}
