/*
 * Draws the overlay for a cover in two passes: a vertical gradient from 55% background colour to
 * transparent across the top, then a solid background-colour rectangle over the whole area. The
 * second pass's alpha grows with progress. The class implements the DrawScope function type so it
 * can be called from drawBehind, and progress is read at draw time.
 */
package app.cover

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.ranges.coerceAtMost
import kotlin.ranges.coerceIn

class CoverGradientDrawer(
    private val backgroundColor: Color,
    private val gradientHeight: Float,
    private val progress: () -> Float,
    private val progressOffset: Float,
    private val progressRange: Float,
    private val maxAlpha: Float,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // The gradient's height is capped at the draw area, so a 300px gradient in a 200px area
        // fills 200px.
        scope.drawRect(
            brush = Brush.verticalGradient(
                colorStops = arrayOf(
                    0f to backgroundColor.copy(alpha = 0.55f),
                    1f to backgroundColor.copy(alpha = 0f),
                ),
                startY = 0f,
                endY = gradientHeight,
            ),
            topLeft = Offset.Zero,
            size = Size(scope.size.width, gradientHeight.coerceAtMost(scope.size.height)),
        )
        val collapsedTop = VyncDimens.bottomBarHeight.value
        // Progress is read on every draw, also when the range is empty.
        val currentProgress = progress()
        // Progress below the offset gives 0 and progress above offset + range gives 1. With offset
        // 400 and range 112, a progress of 456 gives 0.5.
        val fraction = if (progressRange <= 0f) {
            0f
        } else {
            ((currentProgress - progressOffset) / progressRange).coerceIn(0f, 1f)
        }
        // With maxAlpha 0.62 and a fraction of 0.5, the tint is drawn at 0.31 alpha.
        val alpha = maxAlpha * fraction
        scope.drawRect(color = backgroundColor.copy(alpha = alpha))
    }
}
