/*
 * Measure block for a layout modifier, with two modes chosen by kind. Kind 0 reads offsetDp as a
 * fraction of the max width and keeps the child's own size. Other kinds read it as dp and round it
 * to pixels. They then report a height that many pixels shorter and leave placement to
 * PlaceableOffsetFunction.
 */
package live.vync.features.editor.cinema.animation

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import live.vync.features.livestream.components.molecules.PlaceableOffsetFunction
import kotlin.math.roundToInt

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
                ) {
                    // Centres the child on a fraction of the max width. With 0.5, width 400 and a
                    // child 100 wide, x is 150.
                    placeable.place((offsetDp * p3.maxWidth - placeable.width / 2f).roundToInt(), 0)
                }
            }
            else -> {
                val placeable = p2.measure(p3)
                val offsetPx = p1.run { Dp(offsetDp).roundToPx() }
                // With a 120 px child and a 40 px offset, the reported height is 80. An offset
                // larger than the child gives 0, never a negative height.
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
