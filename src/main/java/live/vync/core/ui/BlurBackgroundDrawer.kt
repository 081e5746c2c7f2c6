/*
 * Paints a frosted bar background: the source layer is shifted so its bottom lines up with the
 * bar, recorded through OffsetLayerDrawer into a blurred layer, then drawn clipped to the bar
 * under a translucent tint. The content and a top hairline are drawn whether or not a source is
 * given.
 */
package live.vync.core.ui

import drawing.DrawHelpers
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlurEffect
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer

class BlurBackgroundDrawer(
    val offsetSource: SharedBoundsLayer?,
    val layer: GraphicsLayer,
    val blurRadius: Float,
    val lineColor: Color,
    val tintColor: Color,
) : (ContentDrawScope) -> Unit {

    override fun invoke(drawScope: ContentDrawScope) {
        offsetSource?.let {
            val sourceLayer = offsetSource.layer
            // Moving the source up by its height minus the bar's height puts its bottom strip
            // behind the bar: a 2000px source and a 200px bar give 1800 before the
            // navigationScope() term is added. A result that is not a Number throws on the cast.
            val offsetY = sourceLayer.size.height - drawScope.size.height +
                    (offsetSource.navigationScope() as Number).toFloat()

            // Clamp extends the edge pixels rather than fading the blurred edges to transparent.
            layer.renderEffect = BlurEffect(
                radiusX = blurRadius,
                radiusY = blurRadius,
                edgeTreatment = TileMode.Clamp,
            )
            with(drawScope) {
                // The record overload that takes the scope's size is defined on DrawScope, so it
                // needs with(drawScope).
                layer.record {
                    OffsetLayerDrawer(tintColor, offsetY, sourceLayer).invoke(this)
                }
            }

            val bounds = drawScope.size
            with(drawScope.drawContext) {
                val saved = size
                canvas.save()
                try {
                    // Clipping keeps the blur's spill inside the bar's bounds.
                    transform.clipRect(
                        0f,
                        0f,
                        bounds.width,
                        bounds.height,
                        ClipOp.Intersect,
                    )
                    drawScope.drawLayer(layer)
                    drawScope.drawRect(tintColor.copy(alpha = 0.72f))
                } finally {
                    DrawHelpers.restoreCanvas(this, saved)
                }
            }
        }

        drawScope.drawContent()
        // At y 0.5, a 1px stroke covers exactly the first pixel row.
        val lineY = 0.5f
        drawScope.drawLine(
            color = lineColor,
            start = Offset(0f, lineY),
            end = Offset(drawScope.size.width, lineY),
            strokeWidth = 1f,
        )
    }
}
