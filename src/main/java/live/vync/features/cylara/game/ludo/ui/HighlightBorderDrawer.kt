/*
 * Wraps a draw callback that renders the node's own content and, only when highlighted, strokes a
 * white rounded rectangle over it, with the stroke's opacity scaled by alpha.
 */
package live.vync.features.cylara.game.ludo.ui

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

class HighlightBorderDrawer(
    val alpha: Float,
    val highlighted: Boolean,
) : (ContentDrawScope) -> Unit {
    override fun invoke(drawScope: ContentDrawScope) {
        // Content is drawn first so the border lands on top of it.
        drawScope.drawContent()

        if (highlighted) with(drawScope) {
            val inset = 5.dp.toPx()
            // The box starts 6dp in from every edge, so its width and height each lose 12dp.
            val topLeft = inset + 1.dp.toPx()
            // Opacity runs from 0.55 at alpha 0 up to full opacity at alpha 1.
            drawScope.drawRoundRect(
                color = Color.White.copy(alpha = 0.55f + 0.45f * alpha),
                topLeft = Offset(topLeft, topLeft),
                size = Size(
                    drawScope.size.width - topLeft * 2,
                    drawScope.size.height - topLeft * 2,
                ),
                cornerRadius = CornerRadius(10.dp.toPx()),
                style = Stroke(width = 2.dp.toPx()),
            )
        }
    }
}
