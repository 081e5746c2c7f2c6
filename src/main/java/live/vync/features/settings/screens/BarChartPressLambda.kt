package live.vync.features.settings.screens

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

/** Holds the pressed x position until release, then clears it and the selection. */
internal class BarChartPressLambda(
    private val pressX: MutableState<Float?>,
    private val pressed: MutableState<Any?>,
) {
    suspend operator fun invoke(scope: PressGestureScope, pressOffset: Offset) {
        pressX.value = pressOffset.x
        // Whether this returns true (released) or false (cancelled), both states are cleared
        // afterwards, so no highlight outlives the touch.
        scope.tryAwaitRelease()
        pressX.value = null
        pressed.value = null
    }
}
