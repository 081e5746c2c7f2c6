/*
 * Paints a horizontal scrubber into the draw scope: a translucent full-width track, a filled part
 * up to the current fraction, amber ticks at each marker time, and a shadowed white knob. The
 * layers are drawn in that order, so later ones cover earlier ones. All of them are centred
 * vertically and sized from dp values converted with the given density.
 */
package live.vync.features.editor.cinema.panels

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import live.vync.features.editor.cinema.EditorColors

/** Draws the progress bar, its markers and the knob; [positionMs] is a fraction of the width. */
class TimelineProgressDrawer(
    private val these: Density,
    private val positionMs: Float,
    private val totalDurationMs: Double,
    private val markers: List<Number>,
) :
    Function1<DrawScope, Unit> {
    override fun invoke(scope: DrawScope) {
        val width = scope.size.width
        val cy = scope.size.height
        val strokeWidth = with(these) { 6.dp.toPx() }
        // cy holds the full height, so this centres the 6 dp bar.
        val barTop = (cy - strokeWidth) / 2f
        val cornerRadius = CornerRadius(strokeWidth / 2f)

        scope.drawRoundRect(
            color = EditorColors.tealAccent.copy(alpha = 0.45f),
            topLeft = Offset(0f, barTop),
            size = Size(width, strokeWidth),
            cornerRadius = cornerRadius,
        )

        val posPx = (positionMs * width).coerceIn(0f, width)
        // A fraction of zero or below clamps to 0 and draws no filled part.
        if (posPx > 0f) {
            scope.drawRoundRect(
                color = EditorColors.themeSurface.copy(alpha = 0.85f),
                topLeft = Offset(0f, barTop),
                size = Size(posPx, strokeWidth),
                cornerRadius = cornerRadius,
            )
        }

        // A non-positive total skips the ticks, which would otherwise divide by it.
        if (totalDurationMs > 0) {
            val tickWidth = with(these) { 1.dp.toPx() }
            val tickHeight = with(these) { 10.dp.toPx() }
            val tickTop = (cy - tickHeight) / 2f
            for (markerMs in markers) {
                // A marker at 30000 of 60000 ms on a 300 px bar lands at 150; the clamp keeps the
                // tick's full width inside the bar.
                val xPx =
                    (markerMs.toDouble() / totalDurationMs).toFloat().times(width)
                        .coerceIn(0f, width - tickWidth)
                scope.drawRect(
                    color = EditorColors.amberAccent.copy(alpha = 0.45f),
                    topLeft = Offset(xPx, tickTop),
                    size = Size(tickWidth, tickHeight),
                )
            }
        }

        val knobRadius = with(these) { 7.dp.toPx() }
        // Clamping to [radius, width − radius] keeps the whole knob visible, and coerceAtLeast
        // keeps that range valid when the bar is narrower than two radii. With a 14 px radius, a
        // position of 0 puts the centre at 14.
        val knobCx = posPx.coerceIn(knobRadius, (width - knobRadius).coerceAtLeast(knobRadius))
        val knobCy = cy / 2f
        // The shadow sits 1 px lower and is drawn first, so only its bottom edge shows under the
        // knob.
        scope.drawCircle(
            color = Color.Black.copy(alpha = 0.2f),
            radius = knobRadius,
            center = Offset(knobCx, knobCy + 1f),
        )
        scope.drawCircle(
            color = Color.White,
            radius = knobRadius,
            center = Offset(knobCx, knobCy),
        )
    }
}
