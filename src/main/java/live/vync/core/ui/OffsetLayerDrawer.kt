/*
 * Fills with the tint, then draws the source layer moved up by offsetY so the wanted strip lands
 * at the top.
 */
package live.vync.core.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer

class OffsetLayerDrawer(
    val tintColor: Color,
    val offsetY: Float,
    val layer: GraphicsLayer,
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        drawScope.drawRect(tintColor)
        val translateY = -offsetY
        drawScope.drawContext.transform.translate(0f, translateY)
        try {
            drawScope.drawLayer(layer)
        } finally {
            // Undoing the shift in finally keeps later draws unshifted even if drawing throws.
            drawScope.drawContext.transform.translate(-0f, -translateY)
        }
    }
}
