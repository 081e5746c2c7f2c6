/*
 * Draws a small timeline into a DrawScope. It draws a horizontal axis through the middle, evenly
 * spaced ticks from 0 to duration, and a full-height marker with a dot at currentTime. Times map
 * to x linearly, so 0 is the left edge and duration is the right edge.
 */
package live.vync.features.editor.cinema.animation

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class TimelineGridDrawer(
    val axisColor: Color,
    val duration: Long,
    val tickColor: Color,
    val tickStep: Long,
    val currentTime: Long,
    val markerColor: Color
) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        val scope = p1 as DrawScope
        val w = scope.size.width
        val h = scope.size.height
        val midY = h / 2f
        
        scope.drawLine(
            color = axisColor,
            start = Offset(0f, midY),
            end = Offset(w, midY),
            strokeWidth = 3f
        )

        var t = 0L
        while (t <= duration) {
            // With duration 10000, tickStep 2500 and width 500, ticks land at x 0, 125, 250, 375
            // and 500. The last tick is drawn because the loop test is <=.
            val x = w * (t.toFloat() / duration.toFloat())
            scope.drawLine(
                color = tickColor,
                start = Offset(x, midY - 6f),
                end = Offset(x, midY + 6f),
                strokeWidth = 2f
            )
            t += tickStep
        }

        val timeX = w * (currentTime.toFloat() / duration.toFloat())
        scope.drawLine(
            color = markerColor,
            start = Offset(timeX, 0f),
            end = Offset(timeX, h),
            strokeWidth = 5f
        )
        scope.drawCircle(
            color = markerColor,
            radius = 7f,
            center = Offset(timeX, midY)
        )

        return Unit
    }
}
