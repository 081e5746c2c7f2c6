/*
 * Snaps incoming slider values to steps inside a range and forwards them. It calls the start
 * callback once and plays a haptic tick whenever the snapped value changes. hasStarted and
 * lastValue are caller-owned state that this handler never resets.
 */
package live.vync.features.editor.cinema.panels

import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import kotlin.math.roundToInt
import kotlin.ranges.ClosedFloatingPointRange
import kotlin.ranges.coerceIn

internal class SliderDragHandler(
    private val onValueChangeStarted: () -> Unit,
    private val stepSize: Float,
    private val valueRange: ClosedFloatingPointRange<Float>,
    private val hapticFeedback: HapticFeedback,
    private val onValueChange: (Float) -> Unit,
    private val hasStarted: MutableState<Boolean>,
    private val lastValue: MutableState<Float?>,
) : (Float) -> Unit {
    override operator fun invoke(value: Float) {
        if (!hasStarted.value) {
            hasStarted.value = true
            onValueChangeStarted()
        }
        // Snap to the nearest step from the range start when a step size is set
        val steppedValue =
            if (stepSize > 0f) {
                // With range 0..10, step 2.5 and value 6.4, this gives 2.56 steps, rounded to 3,
                // so 7.5; coercing keeps values past the range end inside it.
                val rawSteps = ((value - valueRange.start) / stepSize).roundToInt() * stepSize
                (valueRange.start + rawSteps).coerceIn(valueRange)
            } else {
                value.coerceIn(valueRange)
            }
        // No haptic plays for the first value while lastValue is still null.
        if (lastValue.value != null && lastValue.value != steppedValue) {
            hapticFeedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
        }
        lastValue.value = steppedValue
        onValueChange(steppedValue)
    }
}
