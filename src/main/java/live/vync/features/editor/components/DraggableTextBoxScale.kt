/*
 * Sets the scaled width and height to nextScale times the measured window size, and does nothing
 * while that size is still zero (not yet measured).
 */
package live.vync.features.editor.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

internal fun applyScaledSize(
    measuredWindowSize: IntSize,
    nextScale: Float,
    baseScale: Float,
    scaledWindowWidth: MutableState<Float>,
    scaledWindowHeight: MutableState<Float>,
) {
    if (measuredWindowSize == IntSize.Zero) return

    scaledWindowWidth.value = nextScale * measuredWindowSize.width
    scaledWindowHeight.value = nextScale * measuredWindowSize.height
}
