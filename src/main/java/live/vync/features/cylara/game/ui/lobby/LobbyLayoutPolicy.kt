/*
 * Centres each child on its entries point, scaled by the maximum width and height, then shifts it
 * by the lobby spacing. Children beyond the entries list are measured but not placed.
 */
package live.vync.features.cylara.game.ui.lobby

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt
import live.vync.features.cylara.game.ui.table.TableSlotEntry

class LobbyLayoutPolicy(
    val entries: List<TableSlotEntry>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Zero minimums let each child keep its own size instead of being stretched to the
        // parent's minimum.
        val looseConstraints = constraints.copy(minWidth = 0, minHeight = 0)
        val placeables = measurables.map { it.measure(looseConstraints) }
        val verticalSpacing = LobbyVerticalSpacing.roundToPx()
        val horizontalSpacing = LobbyHorizontalSpacing.roundToPx()
        return layout(constraints.maxWidth, constraints.maxHeight) {
            placeables.forEachIndexed { index, placeable ->
                val entry = entries.getOrNull(index) ?: return@forEachIndexed
                // Example: maxWidth 1000, entry.x 0.25 and child width 200 give 250 - 100 = 150,
                // plus the horizontal spacing.
                val x = (constraints.maxWidth * entry.x).roundToInt() -
                    placeable.width / 2 + horizontalSpacing
                val y = (constraints.maxHeight * entry.y).roundToInt() -
                    placeable.height / 2 + verticalSpacing
                placeable.placeRelative(x, y)
            }
        }
    }
}
