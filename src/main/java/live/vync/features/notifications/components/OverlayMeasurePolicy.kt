/*
 * Measures one or two children and sizes the layout so the second child sits 6dp below the first.
 * With overlay set, the layout reports only the first child's height. Placement is handed to
 * PlaceablePlacer.
 */
package live.vync.features.notifications.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

class OverlayMeasurePolicy(
    private val overlay: Boolean,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Dropping the minimums lets children measure smaller than the parent's minimum.
        // measurables[0] requires at least one child, and no child after the second is measured.
        val looser = constraints.copy(minWidth = 0, minHeight = 0)
        val first = measurables[0].measure(looser)
        val second = measurables.getOrNull(1)?.measure(looser)

        val w = maxOf(first.width, second?.width ?: 0)
        val h = first.height + 6.dp.roundToPx() + (second?.height ?: 0)
        // Example: with a 40×20px first child, a 60×10px second child and 6dp = 12px, this gives w
        // 60, h 42 and secondY 32. With overlay, the height stays 20 but the second child is still
        // placed at y 32.
        val totalH = if (overlay || second == null) first.height else h
        val secondY = first.height + 6.dp.roundToPx()

        return layout(
            w,
            totalH,
            placementBlock = PlaceablePlacer(
                firstPlaceable = first,
                maxWidth = w,
                secondPlaceable = second,
                secondY = secondY,
            ),
        )
    }
}
