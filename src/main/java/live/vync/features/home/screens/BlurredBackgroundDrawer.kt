/*
 * Draws a blurred, dimmed copy of the content layer into a strip at the top of the surface, then
 * draws the node's own content over it. Each call rebuilds the blur effect, re-records blurLayer
 * from dimColor and contentLayer, and draws it under a temporary clip. It then restores the canvas
 * before drawing the content.
 */
package live.vync.features.home.screens

import androidx.compose.ui.graphics.BlurEffect
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import kotlin.ranges.coerceIn

/** Draws the background layer with a blur + colour overlay, clipped to the top area. */
class BlurredBackgroundDrawer(
    private val blurLayer: GraphicsLayer,
    private val dimAlphaProvider: () -> Float,
    private val dimColor: Color,
    private val contentLayer: GraphicsLayer,
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        // The effect is rebuilt on every draw so the radius follows the scope's current density,
        // because BlurRadius3 goes through toPx for both axes.
        blurLayer.renderEffect = BlurEffect(
            radiusX = with(scope) { BlurRadius3.toPx() },
            radiusY = with(scope) { BlurRadius3.toPx() },
            edgeTreatment = TileMode.Clamp,
        )
        with(scope) {
            blurLayer.record {
                drawRect(dimColor)
                drawLayer(contentLayer)
            }
        }

        // The provider's value is the clip's bottom edge in pixels, clamped to the surface height.
        // For example, 120f on an 800px-tall surface shows blur in the top 120px, and a negative
        // value shows none.
        val blurClipH = dimAlphaProvider().coerceIn(0f, scope.size.height)
        val drawContext = scope.drawContext
        val contentSize = drawContext.size
        drawContext.canvas.save()
        try {
            drawContext.transform.clipRect(
                left = 0f,
                top = 0f,
                right = scope.size.width,
                bottom = blurClipH,
                clipOp = ClipOp.Intersect,
            )
            scope.drawLayer(blurLayer)
            scope.drawRect(color = dimColor.copy(alpha = 0.62f))
        } finally {
            drawContext.canvas.restore()
            drawContext.size = contentSize
        }
        scope.drawContent()
    }
}
