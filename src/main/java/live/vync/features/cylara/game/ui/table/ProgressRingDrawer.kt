/*
 * Draws a progress ring: a faint full circle as the track, then a solid arc whose sweep is
 * progress times 360 degrees.
 */
package live.vync.features.cylara.game.ui.table

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

class ProgressRingDrawer(
    private val color: Color,
    private val progress: Double,
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        scope.drawCircle(
            color = color.copy(alpha = 0.25f),
            style = Stroke(width = with(scope) { thinBorderWidth.toPx() }),
        )
        // A startAngle of -90 is twelve o'clock, so progress 0.25 sweeps 90 degrees clockwise to
        // three o'clock.
        scope.drawArc(
            color = color,
            startAngle = -90f,
            sweepAngle = progress.toFloat() * 360f,
            useCenter = false,
            style = Stroke(width = with(scope) { thinBorderWidth.toPx() }, cap = StrokeCap.Round),
        )
    }
}
