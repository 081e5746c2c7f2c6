/*
 * Draws one keyframe track as a chart in a Compose DrawScope: the value list becomes a polyline
 * spread evenly across the width, then each keyframe gets a diamond marker at its time and value.
 * Values from minValue to minValue plus range map from bottom to top. A keyframe's horizontal
 * position comes from its live state entry when that entry holds a value, so a keyframe being
 * moved is drawn where it currently is.
 */
package live.vync.features.editor.cinema.animation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import live.vync.features.editor.cinema.EditorColors
import kotlin.math.abs

internal class KeyframeTrackRenderer(
    val values: List<Number>,
    val color: Color,
    val track: KeyframeTrack,
    val states: Map<Long, MutableState<Long?>>,
    val durationMs: Long,
    val selectedTimeMs: Long?,
    val minValue: Float,
    val range: Float,
) : (DrawScope) -> Unit {
    override operator fun invoke(drawScope: DrawScope) {
        val totalWidthPx = drawScope.size.width
        val totalHeightPx = drawScope.size.height
        // With no width or height there is nothing to draw, so both the line and the markers are
        // skipped.
        if (totalWidthPx <= 0f || totalHeightPx <= 0f) return

        if (values.size >= 2) {
            for (i in 0 until values.size - 1) {
                // Values are spaced evenly by index, not by time; with 5 values, index 2 sits at
                // 2/4, which is half the width.
                val x1Percent = i.toFloat() / (values.size - 1)
                val x2Percent = (i + 1).toFloat() / (values.size - 1)
                val x1 = x1Percent * totalWidthPx
                val x2 = x2Percent * totalWidthPx

                val v1Percent = (values[i].toFloat() - minValue) / range
                val v2Percent = (values[i + 1].toFloat() - minValue) / range

                // Canvas y grows downward, so the fraction is flipped: a value equal to minValue
                // lands on the bottom edge.
                val y1 = totalHeightPx - (v1Percent * totalHeightPx)
                val y2 = totalHeightPx - (v2Percent * totalHeightPx)

                drawScope.drawLine(
                    color = color.copy(alpha = 0.8f),
                    start = Offset(x1, y1),
                    end = Offset(x2, y2),
                    strokeWidth = 3f
                )
            }
        }

        val paddingPx = with(drawScope) { KeyframeMarkerSize.toPx() }
        track.keyframes.forEach { keyframe ->
            val livePosMs = states[keyframe.timeMs]?.value ?: keyframe.timeMs
            // Times are clamped into the track; with durationMs 2000, a keyframe at 500 ms sits at
            // a quarter of the width.
            val x = (livePosMs.toFloat() / durationMs.toFloat()).coerceIn(0f, 1f) * totalWidthPx
            val y = totalHeightPx - ((keyframe.value - minValue) / range * totalHeightPx)
            // A difference of up to 1 ms still counts as selected.
            val isSelected =
                selectedTimeMs != null && abs(livePosMs - selectedTimeMs) <= 1L

            if (isSelected) {
                drawScope.drawCircle(
                    color = EditorColors.themeSurface.copy(alpha = 0.35f),
                    radius = paddingPx * 0.9f,
                    center = Offset(x, y)
                )
                drawScope.drawCircle(
                    color = EditorColors.themeSurface,
                    radius = paddingPx * 0.75f,
                    center = Offset(x, y),
                    style = Stroke(width = 3f)
                )
            }
            val handleRadius = paddingPx / 2.7f
            // Rotating the square 45 degrees around the keyframe point draws it as a diamond
            // centred there.
            drawScope.withTransform({
                rotate(45f, Offset(x, y))
            }) {
                drawScope.drawRect(
                    color = if (isSelected) EditorColors.themeSurface else color,
                    topLeft = Offset(x - handleRadius, y - handleRadius),
                    size = Size(handleRadius * 2, handleRadius * 2)
                )
            }
        }
    }
}
