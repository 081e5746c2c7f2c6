/*
 * Places the three children measured by PileBiasedStackMeasurePolicy: top at the origin, then
 * center after topGap, then bottom after the center plus bottomGap. placeRelative mirrors x
 * positions in right-to-left layouts.
 */
package live.vync.features.cylara.game.ui.table

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

class PileStackPlacer(
    private val topPlaceable: Placeable,
    private val topGap: Int,
    private val centerPlaceable: Placeable,
    private val constraints: Constraints,
    private val bottomGap: Int,
    private val bottomPlaceable: Placeable,
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            topPlaceable.placeRelative(0, 0)
            val centerTop = topPlaceable.height + topGap
            // The center pile is horizontally centered within the available width.
            centerPlaceable.placeRelative(
                (constraints.maxWidth - centerPlaceable.width) / 2,
                centerTop,
            )
            // Example: top height 100, topGap 40, center height 120 and bottomGap 60 put the
            // bottom child at y 320.
            val bottomTop = centerTop + (centerPlaceable.height + bottomGap)
            bottomPlaceable.placeRelative(0, bottomTop)
        }
    }
}
