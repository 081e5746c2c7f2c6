/*
 * Draws a list of values as a smooth curve and highlights the point nearest a touch position. The
 * class is itself a DrawScope lambda, so it can be passed wherever a draw block is expected. Each
 * invocation reads positionState and writes the snapped index into selectedIndexState. It then
 * draws the curve and, if an index is set, a ring and a dashed vertical guide at that point. The
 * caller shares both MutableStates, setting the position and reading the selection.
 */
package live.vync.features.settings.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

class SmoothLineChart(
    private val pointCount: Int,
    private val values: List<Long>,
    private val lineColor: Color,
    private val guideColor: Color,
    private val positionState: MutableState<Float?>,
    private val selectedIndexState: MutableState<Int?>,
    private val maxValue: Long
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val width = drawScope.size.width
        val height = drawScope.size.height

        // Points are spaced evenly across the width, and coerceAtLeast(1) avoids dividing by zero
        // when there is one point. For example, width 300 with pointCount 4 gives a step of 100.
        val step = width / (pointCount - 1).coerceAtLeast(1)

        // Snap the touch position to the nearest point.
        positionState.value?.let {
            // With step 100, a touch at 250 gives index 2 and a remainder of 50, which is not over
            // 50, so it stays 2; a touch at 260 rounds up to 3.
            val index = (it / step).toInt().coerceIn(0, pointCount - 1)
            selectedIndexState.value = if (it % step > step / 2) index + 1 else index
            // Rounding up can pass the last index, so the result is clamped again. When
            // positionState is null, the earlier selection is kept.
            selectedIndexState.value = selectedIndexState.value?.coerceIn(0, pointCount - 1)
        }

        val path = Path()
        val points = mutableListOf<Offset>()

        // y is scaled so that maxValue reaches the top and 0 sits at the bottom. For example,
        // height 200, maxValue 50 and value 25 give y 100. When maxValue is 0 or less, every point
        // lies on the bottom edge.
        values.forEachIndexed { index, value ->
            val y = if (maxValue > 0) height - (value.toFloat() / maxValue) * height else height
            val x = index * step
            val point = Offset(x, y)
            points.add(point)
            if (index == 0) path.moveTo(point.x, point.y) else {
                val prev = points[index - 1]
                // The control points sit half a step in from each end at those ends' own heights,
                // which flattens the tangent at every point.
                path.cubicTo(
                    prev.x + step / 2, prev.y,
                    point.x - step / 2, point.y,
                    point.x, point.y
                )
            }
        }
        drawScope.drawPath(path, lineColor, style = Stroke(with(drawScope) { 2.dp.toPx() }))

        selectedIndexState.value?.let {
            // The index is bounded by pointCount while points follows values, so this check skips
            // drawing when the two sizes differ.
            if (it in points.indices) {
                val dot = points[it]
                drawScope.drawCircle(lineColor, radius = with(drawScope) { 6.dp.toPx() }, center = dot)
                drawScope.drawCircle(Color.White, radius = with(drawScope) { 3.dp.toPx() }, center = dot)

                // The guide spans the full height, with dashes of 10 px on and 10 px off.
                drawScope.drawLine(
                    color = guideColor,
                    start = Offset(dot.x, 0f),
                    end = Offset(dot.x, height),
                    strokeWidth = with(drawScope) { 1.dp.toPx() },
                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
                )
            }
        }
    }
}
