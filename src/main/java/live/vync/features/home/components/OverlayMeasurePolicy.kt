package live.vync.features.home.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

object OverlayMeasurePolicy : MeasurePolicy {

    /**
     * Sizes the layout to the first child; an optional second child is measured
     * without constraints and placed on top of it.
     */
    override fun MeasureScope.measure(
        placeables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Requires at least one child: an empty list throws here. The layout always takes this
        // child's measured size.
        val img  = placeables[0].measure(constraints)
        // Unbounded constraints let the overlay grow past the first child and overflow its bounds.
        // Children after the second are never measured or placed.
        val row1 = placeables.getOrNull(1)?.measure(Constraints())
        return layout(img.width, img.height) {
            img.place(0, 0)
            // Placed after the first child, so it draws on top.
            row1?.place(0, 0)
        }
    }
}
