/*
 * Holds one float captured at construction and applies it, depending on kind, as progress
 * semantics, a graphics-layer transform, a pixel offset or a drawing. invoke() returns an
 * IntOffset for kinds 6 and 11 and Unit for every other kind. The expected argument type also
 * depends on kind: SemanticsPropertyReceiver for 0, Density for 6 and 11, DrawScope for 7 and 8,
 * and GraphicsLayerScope for all the rest; any other argument fails the cast.
 */
package app.compose.lambdas

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import live.vync.features.editor.components.HuePalette
import kotlin.math.roundToInt

/**
 * Compose lambdas driven by a single float [amount]; [kind] selects which one runs.
 */
class AnimationStateLambda(
    private val amount: Float,
    private val kind: Int,
) : Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any {
        val capturedProgress = amount
        when (kind) {
            0 -> {
                val semantics = p1 as SemanticsPropertyReceiver
                // The range is fixed at 0 to 1, so amount is reported as a fraction; 0.4 reads as
                // 40 percent.
                semantics.progressBarRangeInfo = ProgressBarRangeInfo(capturedProgress, 0f..1f)
            }
            1 -> {
                val graphicsLayerScope = p1 as GraphicsLayerScope
                // Scale grows linearly from 1.0 to 1.08 as amount goes from 0 to 1, so 0.5 gives
                // 1.04 on both axes; kind 2 computes the same values.
                val scale = 1.0f + (capturedProgress * 0.08f)
                graphicsLayerScope.scaleX = scale
                graphicsLayerScope.scaleY = scale
            }
            2 -> {
                val graphicsLayerScope = p1 as GraphicsLayerScope
                val scale = 1.0f + (capturedProgress * 0.08f)
                graphicsLayerScope.scaleX = scale
                graphicsLayerScope.scaleY = scale
            }
            3 -> {
                val graphicsLayerScope = p1 as GraphicsLayerScope
                graphicsLayerScope.translationY = capturedProgress
            }
            4 -> {
                val graphicsLayerScope = p1 as GraphicsLayerScope
                graphicsLayerScope.rotationZ = capturedProgress
            }
            5 -> {
                val graphicsLayerScope = p1 as GraphicsLayerScope
                // Alpha is the complement of amount, so 0.25 gives 0.75.
                graphicsLayerScope.alpha = 1.0f - capturedProgress
            }
            6 -> {
                val density = p1 as Density
                // The density argument is not read; amount is rounded to whole pixels for x, so
                // 12.6 gives IntOffset(13, 0).
                return IntOffset(capturedProgress.roundToInt(), 0)
            }
            7 -> {
                // Vertical red line, 2dp wide, centred on the x position given by amount
                val drawScope = p1 as DrawScope
                val trackColor = Color.Red
                // Starting 1dp left of amount with a width of 2dp puts the centre of the line
                // exactly at amount.
                val trackOffset = Offset(x = capturedProgress - with(drawScope) { 1.dp.toPx() }, y = 0f)
                val trackSize = Size(width = with(drawScope) { 2.dp.toPx() }, height = drawScope.size.height)
                drawScope.drawRect(color = trackColor, topLeft = trackOffset, size = trackSize)
            }
            8 -> {
                // White ring at the horizontal fraction amount, kept 9px away from both ends
                val drawScope = p1 as DrawScope
                val colors = HuePalette.HUE_PALETTE
                val trackWidth = drawScope.size.width
                // Clamping to [9, width - 9] keeps the ring off both edges. With width 200, amount
                // 0.02 gives 4, which is raised to 9, and amount 1 gives 191. When the track is
                // narrower than 18px, the upper bound is lifted to 9, so the centre stays at 9.
                val trackCenterX = (capturedProgress.coerceIn(0f, 1f) * trackWidth)
                    .coerceIn(9.0f, (drawScope.size.width - 9.0f).coerceAtLeast(9.0f))
                // On tracks shorter than 18px the radius shrinks to half the height, so the ring
                // fits vertically.
                val circleRadius = 9.0f.coerceAtMost(drawScope.size.height / 2.0f)
                val circleCenter = Offset(x = trackCenterX, y = drawScope.size.height / 2.0f)
                val paint2 = Stroke(width = 3.0f)
                drawScope.drawCircle(
                    Color.White,
                    circleRadius,
                    circleCenter,
                    style = paint2
                )
            }
            9 -> {
                val graphicsLayerScope = p1 as GraphicsLayerScope
                // At amount 0 the layer has scale 0.3 and alpha 0.8; at 1 it reaches scale 1.5 and
                // alpha 0. At 0.5 it has scale 0.9 and alpha 0.4.
                val scale = 0.3f + (capturedProgress * 1.2f)
                graphicsLayerScope.scaleX = scale
                graphicsLayerScope.scaleY = scale
                graphicsLayerScope.alpha = (0.8f * (1.0f - capturedProgress).coerceIn(0.0f, 1.0f))
            }
            10 -> {
                val graphicsLayerScope = p1 as GraphicsLayerScope
                graphicsLayerScope.alpha = capturedProgress
                // At amount 0 the layer is transparent and 24px lower; at 1 it is opaque and in
                // place; 0.5 gives alpha 0.5 and a 12px offset.
                graphicsLayerScope.translationY = 24.0f * (1.0f - capturedProgress)
            }
            11 -> {
                val density = p1 as Density
                // Uses the same rounding as kind 6, and again ignores the density.
                return IntOffset(capturedProgress.roundToInt(), 0)
            }
            else -> {
                val graphicsLayerScope = p1 as GraphicsLayerScope
                // Alpha is forced to fully opaque here, and only the vertical offset follows
                // amount.
                graphicsLayerScope.alpha = 1.0f
                graphicsLayerScope.translationY = capturedProgress
            }
        }
        return Unit
    }
}
