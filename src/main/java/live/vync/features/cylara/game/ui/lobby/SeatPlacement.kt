package live.vync.features.cylara.game.ui.lobby

import androidx.compose.ui.layout.Placeable
import live.vync.features.cylara.game.ui.table.UnitPoint
import kotlin.math.roundToInt

// Places each measured child centred on its seat; seat y is scaled into the height left after the
// vertical inset and shifted down by the edge padding.
internal fun seatPlacement(
    placeables: ArrayList<Placeable>,
    seats: List<UnitPoint>,
    containerWidth: Int,
    containerHeight: Int,
    verticalInsetPx: Int,
    edgePadPx: Int,
): Placeable.PlacementScope.() -> Unit = {
    placeables.forEachIndexed { i, placeable ->
        val u = seats[i]
        // seats must have at least as many entries as placeables, or seats[i] throws.
        val cx = (u.x * containerWidth).roundToInt()
        // For example, height 600, inset 100, pad 20 and y 0.5 give 0.5*500+20 = 270.
        val cy = (u.y * (containerHeight - verticalInsetPx) + edgePadPx).roundToInt()
        // placeRelative mirrors x in right-to-left layouts.
        placeable.placeRelative(cx - placeable.width / 2, cy - placeable.height / 2)
    }
}
