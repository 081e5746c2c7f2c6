package live.vync.features.settings.screens

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

/** Holds the pressed x position until release, then clears it and the selection. */
internal class LineChartPressLambda(
    private val pressX: MutableState<Float?>,
    private val pressed: MutableState<Any?>,
) {
    suspend operator fun invoke(scope: PressGestureScope, pressOffset: Offset) {
        pressX.value = pressOffset.x
        // Suspends until lift or cancel; because the result is ignored, a cancelled gesture still
        // clears the x position and selection.
        scope.tryAwaitRelease()
        pressX.value = null
        pressed.value = null
    }
}
