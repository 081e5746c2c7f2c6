/*
 * Supplies a measure function of the form (MeasureScope, Measurable, Constraints) -> MeasureResult
 * that forces its child to a fixed size while reporting a narrower width.
 */
package live.vync.features.home.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

internal class FixedWidthLayoutMeasure(
    val width: Int,
    val offset: Int,
    val sizing: FeedMediaStripLayout
) : Function3<MeasureScope, Measurable, Constraints, MeasureResult> {
    override fun invoke(
        measureScope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        // The child is measured offset pixels wider than the reported width and is placed at 0,0.
        // With width 100 and offset 20, the child is 120 wide and its last 20 pixels extend past
        // the right edge. The incoming constraints are ignored.
        val pw = offset + width
        val measured = measurable.measure(
            constraints = Constraints.fixed(
                width = pw,
                height = sizing.height
            )
        )
        return measureScope.layout(
            width = width,
            height = sizing.height,
            placementBlock = {
                measured.place(0, 0)
            }
        )
    }
}
