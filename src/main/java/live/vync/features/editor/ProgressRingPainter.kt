/*
 * Turns one observed state value into a Compose callback result: an integer pixel offset, a layer
 * alpha, or a ring drawn on the canvas. The kind chosen at construction fixes which receiver cast
 * and which state type each call expects.
 */
package live.vync.features.editor

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import live.vync.features.editor.cinema.EditorColors

/**
 * Callbacks driven by a single [state]: kind 0 offsets vertically by a [Dp] value,
 * kind 1 sets the layer alpha, any other kind draws the circular progress ring.
 */
class ProgressRingPainter(
    val kind: Int,
    val state: State<*>,
) : (Any?) -> Any {
    override fun invoke(receiver: Any?): Any {
        when (kind) {
            0 -> {
                val density = receiver as Density
                // The Dp value is rounded to whole pixels with the receiver's density; for
                // example, 8.dp at density 2.0 gives IntOffset(0, 16).
                return IntOffset(0, with(density) { (state.value as Dp).roundToPx() })
            }
            1 -> {
                (receiver as GraphicsLayerScope).alpha = (state.value as Number).toFloat()
                return Unit
            }
            else -> {
                (receiver as DrawScope).drawProgressRing((state.value as Number).toFloat())
                // Unit is returned so every branch satisfies the Any return type.
                return Unit
            }
        }
    }
}

/** Circular progress ring. */
private fun DrawScope.drawProgressRing(progress: Float) {
    // The stroke is converted with the draw scope's density, so its pixel width grows on denser
    // screens.
    val strokeWidth = 4.dp.toPx()
    // The stroke is subtracted so that the stroke, centred on the edge, stays inside the smaller
    // side; for example, 100x80 px with a 4 px stroke gives radius 38.
    val radius = (minOf(size.width, size.height) - strokeWidth) / 2f
    val arcSize = Size(size.width - strokeWidth, size.height - strokeWidth)
    // The arc box is inset by half a stroke on each side, so the sweep lies exactly on the track
    // only when the draw area is square.
    val topLeft = Offset(strokeWidth / 2f, strokeWidth / 2f)

    // Background track.
    drawCircle(
        color = EditorColors.whiteFaint,
        radius = radius,
        style = Stroke(width = strokeWidth),
    )
    // Progress sweep starting at 12 o'clock.
    drawArc(
        color = EditorColors.themeSurface,
        startAngle = -90f,
        sweepAngle = 360f * progress,
        useCenter = false,
        topLeft = topLeft,
        size = arcSize,
        style = Stroke(width = strokeWidth, cap = StrokeCap.Round),
    )
}
