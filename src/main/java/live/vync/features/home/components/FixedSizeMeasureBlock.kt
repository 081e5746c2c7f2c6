/*
 * Measure lambda that forces its child to an exact width and height, whatever constraints come in.
 */
package live.vync.features.home.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

class FixedSizeMeasureBlock(
    val width: Int,
    val measureInfo: MeasureSizing
) : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(
        scope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        // Fixed constraints ignore the parent's limits, so the child is exactly width by
        // measureInfo.height even if this overflows the parent.
        val placeable = measurable.measure(
            Constraints.fixed(width, measureInfo.height)
        )

        // Report exactly the fixed size the child was measured with.
        return scope.layout(width, measureInfo.height) {
            placeable.place(0, 0)
        }
    }
}
