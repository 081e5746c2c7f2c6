package live.vync.features.home.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * Measure policy for a row of label, optional trailing content and percent text.
 * The percent is measured first, the label gets the remaining width, and the trailing content
 * is only measured when enough width is left after both.
 */
class PollRowMeasurePolicy(
    val trailingContent: (@Composable () -> Unit)?,
) : MeasurePolicy {
    /**
     * Children must be label, trailing and percent, in that order. Index 2 is read every time, so
     * all three children must exist even when trailingContent is null.
     */
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val spacing = FeedCardComponents.gapTiny.roundToPx()
        val lineHeight = FeedCardComponents.chipHeight.roundToPx()
        val maxW = constraints.maxWidth

        // Measure percent first (rightmost, intrinsic width).
        val percentPlaceable = measurables[2].measure(constraints.copy(minWidth = 0, maxWidth = maxW))
        // A zero-width percent reserves no width and no spacing for the label.
        val percentReserved = if (percentPlaceable.width > 0) percentPlaceable.width + spacing else 0

        // Measure label with the remaining width minus percent.
        val labelPlaceable = measurables[0].measure(
            constraints.copy(minWidth = 0, maxWidth = (maxW - percentReserved).coerceAtLeast(0))
        )

        // Measure trailing with whatever space is left after percent + spacing + label width.
        val trailingMaxWidth = (maxW - percentReserved - labelPlaceable.width - spacing)
        // Trailing content is skipped unless the leftover width is at least one chip height. For
        // example, with maxW 200, percent 40, spacing 4 and label 120, the leftover is
        // 200-44-120-4 = 32.
        val trailingPlaceable = if (trailingContent != null && trailingMaxWidth >= lineHeight) {
            val trailingConstraints = constraints.copy(minWidth = 0, maxWidth = trailingMaxWidth)
            measurables[1].measure(trailingConstraints)
        } else null

        val trailingReserved = if (trailingPlaceable != null) trailingPlaceable.width + spacing else 0

        // The sum can exceed maxW because of spacing and rounding, so it is capped.
        val totalWidth = (percentReserved + trailingReserved + labelPlaceable.width).coerceAtMost(maxW)
        val rowHeight = labelPlaceable.height.coerceAtLeast(trailingPlaceable?.height ?: 0).coerceAtLeast(percentPlaceable.height)

        return layout(totalWidth, rowHeight) {
            var w = 0
            // Label (left).
            labelPlaceable.place(w, (rowHeight - labelPlaceable.height) / 2)
            // Spacing is added after the label even when nothing follows it. The percent then sits
            // one gap to the right.
            w += labelPlaceable.width + spacing
            // Trailing (after label).
            if (trailingPlaceable != null) {
                trailingPlaceable.place(w, (rowHeight - trailingPlaceable.height) / 2)
                w += trailingPlaceable.width + spacing
            }
            // Percent (right, intrinsic width).
            percentPlaceable.place(w, rowHeight / 2 - percentPlaceable.height / 2)
        }
    }
}
