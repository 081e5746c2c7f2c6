/*
 * Sizes a single child to a fixed aspect ratio within the incoming max width, capping its height
 * at MAX_HEIGHT_RATIO times that width. The child gets exact constraints. The layout always
 * reports the full available width, so a capped, narrower child is centered horizontally.
 */
package live.vync.features.home.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceIn
import math.AspectRatioMath

// The measured height never exceeds this multiple of the available width.
private const val MAX_HEIGHT_RATIO = 1.25f

class AspectRatioMeasurePolicy(
    private val aspectRatio: Float,
) : (MeasureScope, Measurable, Constraints) -> MeasureResult {

    override fun invoke(measureScope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
        val availableWidth = constraints.maxWidth
        // A zero or negative max width gives a 0x0 layout and skips the division below.
        val (width, height) = if (availableWidth <= 0) {
            0 to 0
        } else {
            val normalizedAspectRatio = AspectRatioMath.normalize(aspectRatio)
            val maxWidth = availableWidth.toFloat()
            val maxHeight = maxWidth * MAX_HEIGHT_RATIO
            val heightForAvailableWidth = maxWidth / normalizedAspectRatio

            when {
                // For example, a width of 400 at ratio 2 gives a height of 200, within the 500
                // cap, so the child keeps the full width.
                heightForAvailableWidth <= maxHeight -> {
                    availableWidth to heightForAvailableWidth.roundToInt().coerceAtLeast(1)
                }
                else -> {
                    // For example, a width of 400 at ratio 0.5 wants a height of 800. That exceeds
                    // 500, so the height becomes 500 and the width 250.
                    val cappedHeight = maxHeight.roundToInt().coerceAtLeast(1)
                    val cappedWidth = (cappedHeight * normalizedAspectRatio)
                        .roundToInt()
                        .coerceIn(1, availableWidth)
                    cappedWidth to cappedHeight
                }
            }
        }

        val placeable = measurable.measure(Constraints.fixed(width, height))

        // The child is placed at x = (400 - 250) / 2 = 75 in the capped example.
        return measureScope.layout(width = availableWidth, height = height) {
            placeable.placeRelative(x = (availableWidth - width) / 2, y = 0)
        }
    }
}
