/*
 * Installs one gesture detector on the pointer input scope, chosen by branch. Every callback gets
 * the same two shared states, onDrag and onStateChanged. invoke suspends inside the chosen
 * detector for as long as the pointer input scope is active, so only one detector runs per
 * handler.
 */
package live.vync.features.settings.screens

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import live.vync.features.search.screens.DragCallbacks

/**
 * Pointer input handling: tap presses for the bar chart (branch 0) and the line chart (branch 1),
 * drag gestures for the other branches.
 */
class SettingsGestureHandler(
    val onDrag: MutableState<*>,
    val onStateChanged: MutableState<*>,
    val branch: Int
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        // Branch 2 and every other value build the same drag wiring. They differ only in the
        // numbers handed to each callback class.
        when (branch) {
            0 -> detectTapGestures(onPress = BarChartPressHandler(onDrag, onStateChanged))
            1 -> detectTapGestures(onPress = LineChartPressHandler(onDrag, onStateChanged))
            // Drag end and drag cancel both go through DialogStateResetAction, each with its own
            // number, so either way a drag stops reaches the shared states.
            2 -> detectDragGestures(
                onDragStart = StateSetterLambda(onDrag, 7),
                onDragEnd = DialogStateResetAction(
                    onDrag,
                    onStateChanged,
                    6
                ),
                onDragCancel = DialogStateResetAction(onDrag, onStateChanged, 7),
                onDrag = DragCallbacks(onDrag, 19)
            )

            else -> detectDragGestures(
                onDragStart = StateSetterLambda(onDrag, 8),
                onDragEnd = DialogStateResetAction(
                    onDrag,
                    onStateChanged,
                    8
                ),
                onDragCancel = DialogStateResetAction(
                    onDrag,
                    onStateChanged,
                    9
                ),
                onDrag = DragCallbacks(onDrag, 20)
            )
        }
    }
}
