package live.vync.features.editor.cinema.animation

import androidx.compose.foundation.gestures.d0_2
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import live.vync.features.livestream.components.molecules.PlaceableOffsetFunction

/**
 * Both branches measure the child with the incoming constraints unchanged. Kind 0 reports the
 * child's own size, and any other kind reports a shorter height.
 */
class OffsetLayoutMeasure(
    val offsetDp: Float,
    val kind: Int
) : Function3<MeasureScope, Measurable, Constraints, MeasureResult> {
    override fun invoke(p1: MeasureScope, p2: Measurable, p3: Constraints): MeasureResult {
        when (kind) {
            0 -> {
                val placeable = p2.measure(p3)
                return p1.layout(
                    placeable.width,
                    placeable.height,
                    placementBlock = d0_2(p3, offsetDp, placeable, 5) as (Placeable.PlacementScope.() -> Unit)
                )
            }
            else -> {
                val placeable = p2.measure(p3)
                // Converts the dp offset to whole pixels through the measure scope, so the result
                // follows the current screen density.
                val offsetPx = p1.run { Dp(offsetDp).roundToPx() }
                // The reported height shrinks by the offset and never goes below zero. For
                // example, 100px minus 24px gives 76px, and 10px minus 24px gives 0.
                val height = (placeable.height - offsetPx).coerceAtLeast(0)
                return p1.layout(
                    placeable.width,
                    height,
                    placementBlock = PlaceableOffsetFunction(offsetPx, 1, placeable) as (Placeable.PlacementScope.() -> Unit)
                )
            }
        }
    }
}
