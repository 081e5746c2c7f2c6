/*
 * Stacks two content groups vertically at x=0, with all media children first and then all text
 * children. The widest media child sets the width of the whole stack, so text wraps to match the
 * media above it.
 */
package live.vync.features.messaging.components.molecules

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.MultiContentMeasurePolicy
import androidx.compose.ui.unit.Constraints

internal object StackedColumnsMeasurePolicy : MultiContentMeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<List<Measurable>>,
        constraints: Constraints
    ): MeasureResult {
        // Groups arrive in the order their content lambdas were passed, so there must be at least
        // two groups or the indexing throws.
        val mediaMeasurables = measurables[0]
        // If the media group is empty, the width is 0 and text is measured at zero width.
        val textMeasurables = measurables[1]

        // Media gets a minimum width of MediaMaxWidth, capped at the available width.
        val mediaPlaceables = mediaMeasurables.map { measurable ->
            measurable.measure(
                constraints.copy(
                    minWidth = MediaMaxWidth.roundToPx().coerceAtMost(constraints.maxWidth),
                    minHeight = 0
                )
            )
        }

        // Column width = widest media placeable, or 0 if there is none.
        val columnWidth = mediaPlaceables.maxOfOrNull { it.width } ?: 0

        // Text is measured at exactly the column width, with unbounded height.
        val textPlaceables = textMeasurables.map { measurable ->
            measurable.measure(
                Constraints(
                    minWidth = columnWidth,
                    maxWidth = columnWidth
                )
            )
        }

        // For example, one 200px media child and texts of 40px and 20px give a total height of
        // 260px.
        val mediaHeight = mediaPlaceables.sumOf { it.height }
        val textHeight = textPlaceables.sumOf { it.height }
        val totalHeight = mediaHeight + textHeight

        return layout(columnWidth, totalHeight) {
            var y = 0
            mediaPlaceables.forEach { placeable ->
                placeable.placeRelative(0, y)
                // Each child starts where the previous one ended, so in that example the texts
                // land at y=200 and y=240.
                y += placeable.height
            }
            textPlaceables.forEach { placeable ->
                placeable.placeRelative(0, y)
                y += placeable.height
            }
        }
    }
}
