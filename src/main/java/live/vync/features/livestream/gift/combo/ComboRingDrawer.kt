/*
 * Draws a circular combo progress ring as a reusable draw callback: a dimmed disc, a faint full
 * track, then a progress arc. Position, size and stroke are fixed when the drawer is built.
 * Progress and the colour blend are read from shared state on every call, so one instance redraws
 * correctly as those values change.
 */
package live.vync.features.livestream.gift.combo

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.lerp

internal class ComboRingDrawer(
    private val topLeft: Offset,
    private val size: Size,
    private val stroke: Stroke,
    private val progress: MutableFloatState,
    private val animation: Animatable<Float, AnimationVector1D>,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // Background disc, full track ring, then the progress arc starting at the top.
        scope.drawCircle(color = DimBlackColor)
        scope.drawArc(color = FaintWhiteColor, startAngle = 0f, sweepAngle = 360f, useCenter = false, topLeft = topLeft, size = size, style = stroke)
        val progressValue = progress.floatValue
        // Zero or negative progress draws no arc; a progress of 0.25, for example, sweeps 90
        // degrees clockwise from twelve o'clock.
        if (progressValue > 0f) {
            // The arc colour moves from the highlight colour toward the accent colour as the
            // animation value goes from 0 to 1.
            scope.drawArc(
                color = lerp(HighlightArgbColor, AccentColor, animation.value),
                startAngle = -90f,
                sweepAngle = 360f * progressValue,
                useCenter = false,
                topLeft = topLeft,
                size = size,
                style = stroke,
            )
        }
    }
}
