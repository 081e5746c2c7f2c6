/*
 * Stacks three children vertically and sets the gaps around the middle one: the top and bottom
 * children are forced to the full width, while the center child may be narrower. Spare height is
 * split into a gap above and a gap below the center. The placeables and both gaps are then handed
 * to PileStackPlacer, which positions them.
 */
package live.vync.features.cylara.game.ui.table

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import kotlin.math.max
import kotlin.math.min

class PileBiasedStackMeasurePolicy(
    private val centerSpacing: Int,
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Children are read by position, so any other count fails with IllegalStateException.
        check(measurables.size == 3) { "PileBiasedStack expects exactly top/center/bottom" }

        val topPlaceable = measurables[0].measure(
            Constraints(constraints.maxWidth, constraints.maxWidth, 0, Constraints.Infinity),
        )
        // Only the center child may choose any width from zero up to the maximum.
        val centerPlaceable = measurables[1].measure(
            Constraints(0, constraints.maxWidth, 0, Constraints.Infinity),
        )
        val bottomPlaceable = measurables[2].measure(
            Constraints(constraints.maxWidth, constraints.maxWidth, 0, Constraints.Infinity),
        )

        val baseHeight = topPlaceable.height + centerPlaceable.height + bottomPlaceable.height
        // With a bounded height the stack fills maxHeight; otherwise it takes its natural height,
        // raised to minHeight if needed.
        val targetHeight = if (constraints.hasBoundedHeight) {
            constraints.maxHeight
        } else {
            max(baseHeight, constraints.minHeight)
        }

        val extra = (targetHeight - baseHeight).coerceAtLeast(0)
        // The top gap takes up to centerSpacing of the spare height; the rest goes
        // below the center pile.
        val topGap = min(extra, centerSpacing)
        val remaining = extra - topGap
        val bottomGap = remaining
        // Example: baseHeight 300, targetHeight 400, centerSpacing 40 gives extra 100, topGap 40,
        // bottomGap 60, height 400. If the children need more than a bounded maxHeight, extra is 0
        // and the reported height is their natural height.
        val measuredHeight = max(targetHeight, baseHeight + topGap + bottomGap)

        return layout(
            constraints.maxWidth,
            measuredHeight,
            placementBlock = PileStackPlacer(
                topPlaceable,
                topGap,
                centerPlaceable,
                constraints,
                bottomGap,
                bottomPlaceable,
            ),
        )
    }
}
