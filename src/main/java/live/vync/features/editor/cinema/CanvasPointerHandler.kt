/*
 * Installs pointer input that detects either taps or drags depending on mode: 0 selects
 * detectTapGestures and every other value selects detectDragGestures. The same constructor
 * arguments fill different callback slots in each branch, so the types expected of target and
 * onLongPress depend on mode.
 */
package live.vync.features.editor.cinema

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.saveable.b_2
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import live.vync.features.cylara.components.molecules.CallbackAdapter
import live.vync.features.auth.screens.ScreenActionLambda

internal class CanvasPointerHandler(
    private val target: Any,
    private val onPressStart: () -> Unit,
    private val onTap: () -> Unit,
    private val onLongPress: Function<*>,
    private val mode: Int,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        when (mode) {
            // In this branch target must be a CanvasGestureSet and onLongPress a no-argument
            // function, or the casts throw ClassCastException; onPressStart feeds the long-press
            // slot.
            0 -> detectTapGestures(
                onLongPress = GestureCallback(target as CanvasGestureSet, onPressStart, mode = 0),
                onPress = editorCanvasTapHandler(target, onTap),
                onTap = GestureCallback(target, onLongPress as () -> Unit, mode = 1),
            )

            else -> detectDragGestures(
                onDragStart = ScreenActionLambda(
                    9,
                    target as Function4<*, *, *, *, *>,
                    this,
                ),
                onDragEnd = CallbackAdapter(20, onPressStart),
                onDragCancel = CallbackAdapter(21, onTap),
                onDrag = b_2(2, onLongPress as Function2<*, *, *>),
            )
        }
    }
}
