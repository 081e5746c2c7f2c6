package live.vync.features.notifications.components

import androidx.compose.ui.layout.Placeable

/** Places both placeables right-aligned to [maxWidth], the second one at [secondY]. */
class PlaceablePlacer(
    private val firstPlaceable: Placeable,
    private val maxWidth: Int,
    private val secondPlaceable: Placeable?,
    private val secondY: Int,
) : (Placeable.PlacementScope) -> Unit {
    /**
     * Both x offsets right-align the children within maxWidth. placeRelative mirrors them in
     * right-to-left layouts, so there the children line up on the left. In the example above, the
     * first child goes at x 20 and the second at x 0.
     */
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            val firstX = maxWidth - firstPlaceable.width
            firstPlaceable.placeRelative(firstX, 0)

            val second = secondPlaceable
            if (second != null) {
                val secondX = maxWidth - second.width
                second.placeRelative(secondX, secondY)
            }
        }
    }
}
