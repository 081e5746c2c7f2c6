package live.vync.features.cylara.game.ui.table

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

// The arc's seats sit ArcRowPadding below their points, so the middle seat (y 0) stays inside the
// row; across, they stay centred on their points.
private val TableVerticalSpacing = ArcRowPadding
private val TableHorizontalSpacing = 0.dp

/** Centres child i on the fractional point entries[i] of the table's size. */
class TableLayoutPolicy(
    val entries: List<UnitPoint>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Minimums are dropped so each child keeps its natural size rather than filling the table.
        val looseConstraints = constraints.copy(minWidth = 0, minHeight = 0)
        val placeables = measurables.map { it.measure(looseConstraints) }
        val verticalSpacing = TableVerticalSpacing.roundToPx()
        val horizontalSpacing = TableHorizontalSpacing.roundToPx()
        return layout(constraints.maxWidth, constraints.maxHeight) {
            placeables.forEachIndexed { index, placeable ->
                val entry = entries.getOrNull(index) ?: return@forEachIndexed
                val x = (constraints.maxWidth * entry.x).roundToInt() -
                    placeable.width / 2 + horizontalSpacing
                // Height 800, y 0.25 and a child 40 tall give 200 - 20 = 180, plus spacing.
                val y = (constraints.maxHeight * entry.y).roundToInt() -
                    placeable.height / 2 + verticalSpacing
                placeable.placeRelative(x, y)
            }
        }
    }
}
