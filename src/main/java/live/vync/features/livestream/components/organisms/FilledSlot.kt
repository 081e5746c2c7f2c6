/*
 * Measures a single child under one of two height policies chosen by kind. Kind 0 sizes a sheet
 * that shrinks from the full available height toward a floor as progress rises. Any other kind
 * caps a box to the gap between two tracked top positions. Both measure the child once with
 * adjusted constraints and report its size along with a placement action.
 */
package live.vync.features.livestream.components.organisms

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import kotlin.math.min
import live.vync.features.cylara.components.organisms.PlaceableAction

/** Layout measure policies; [kind] selects which one runs. */
class FilledSlot(
    val source: Any,
    val progressState: State<*>,
    val kind: Int,
) : Function3<MeasureScope, Measurable, Constraints, MeasureResult> {

    override fun invoke(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
        when (kind) {
            0 -> {
                val insets: WindowInsets = source as WindowInsets
                val insetPx: Int = insets.getBottom(scope)
                val contentPaddingPx: Int = with(scope) { (SpacingSmall + SpacingXLarge + SpacingLarge).roundToPx() } + insetPx
                val maxHeightPx: Int = constraints.maxHeight
                val progress: Float = (progressState.value as Number).toFloat()
                val maxHeight: Float = maxHeightPx.toFloat()
                // The floor is 62% of the max height, but it must leave room for the padding and
                // inset and is never negative; for example, a max of 1000 and padding of 200 give
                // min(620, 800) = 620.
                val minHeightPx: Int = min((0.62f * maxHeight).toInt(), maxHeightPx - contentPaddingPx).coerceAtLeast(0)
                // Interpolate from the full height down to the minimum height as progress goes 0..1.
                val sheetHeightPx: Int = ((minHeightPx - maxHeightPx) * progress.coerceIn(0.0f, 1.0f) + maxHeight).toInt()
                // Min and max are equal, which forces the child to exactly the interpolated
                // height; with the numbers above and progress 0.5 it is (620 − 1000) × 0.5 + 1000
                // = 810.
                val sheetConstraints: Constraints = constraints.copy(minHeight = sheetHeightPx, maxHeight = sheetHeightPx)
                val placeable = measurable.measure(sheetConstraints)
                return scope.layout(placeable.width, sheetHeightPx, placementBlock = PlaceableAction(3, placeable))
            }
            else -> {
                val chatTopPx: Float? = (source as MutableState<*>).value as Float?
                val sheetTopPx: Float? = (progressState as MutableState<*>).value as Float?
                val spacingLargePx: Int = with(scope) { SpacingLarge.roundToPx() }
                val minChatHeightPx: Int = with(scope) { SpacingMedium.roundToPx() }
                // This is the gap between the two tops minus a large spacing; while either top is
                // still null, the result is null and the constraints stay untouched.
                val availablePx: Int? = if (chatTopPx != null && sheetTopPx != null) (sheetTopPx - chatTopPx - spacingLargePx).toInt() else null
                val maxHeightPx: Int? = if (availablePx != null) availablePx.coerceAtLeast(minChatHeightPx) else null
                // This only tightens the constraints: a cap at or above the incoming max keeps
                // them as they are, and minHeight is lowered so it never exceeds the new max.
                val boxMeasureConstraints: Constraints = if (maxHeightPx != null && maxHeightPx < constraints.maxHeight) constraints.copy(minHeight = constraints.minHeight.coerceAtMost(maxHeightPx), maxHeight = maxHeightPx) else constraints
                val placeable = measurable.measure(boxMeasureConstraints)
                return scope.layout(placeable.width, placeable.height, placementBlock = PlaceableAction(2, placeable))
            }
        }
    }
}
