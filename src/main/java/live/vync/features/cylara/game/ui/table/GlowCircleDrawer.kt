/*
 * Draws a circle outline in the given color with a thinBorderWidth stroke, and draws nothing while
 * visible is false.
 */
package live.vync.features.cylara.game.ui.table

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

class GlowCircleDrawer(
    private val color: Color,
    private val visible: Boolean,
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        if (visible) {
            // With no center or radius given, the circle sits centered in the draw area with
            // radius half its shorter side.
            scope.drawCircle(
                color = color,
                style = Stroke(width = with(scope) { thinBorderWidth.toPx() }),
            )
        }
    }
}
