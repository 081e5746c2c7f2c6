/*
 * Does one of two jobs, chosen by branch. With branch 0 it draws the Painter target into a
 * DrawScope at width × height, centred and then shifted by offsetX and offsetY. Otherwise it reads
 * the Float Animatable target and sets a GraphicsLayerScope so the element rises, sways sideways,
 * grows and fades.
 */
package live.vync.features.cylara.game.ludo.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.Dp
import kotlin.math.sin

class DieAnimationLambda(
    val width: Float,
    val offsetX: Float,
    val height: Float,
    val offsetY: Float,
    val branch: Int,
    val target: Any,
) : Function1<Any?, Unit> {
    override fun invoke(arg: Any?) {
        if (branch == 0) {
            val painter = target as androidx.compose.ui.graphics.painter.Painter
            val scope = arg as androidx.compose.ui.graphics.drawscope.DrawScope
            val centeredX = (scope.size.width - width) / 2f
            val centeredY = (scope.size.height - height) / 2f
            val translateX = centeredX + offsetX
            val translateY = centeredY + offsetY
            // The translation is undone in finally, so later drawing in the same scope stays
            // unshifted even if draw throws.
            scope.drawContext.transform.translate(translateX, translateY)
            try {
                with(painter) {
                    scope.draw(Size(width, height))
                }
            } finally {
                scope.drawContext.transform.translate(-translateX, -translateY)
            }
        } else {
            val animation = target as Animatable<Float, *>
            val scope = arg as GraphicsLayerScope
            val progress = animation.value
            // Here height sets how many sway cycles happen across the run and offsetX sets the
            // starting phase; width (rise) and offsetY (sway amplitude) are in dp.
            val bounce = sin(height * progress * 2f * 3.1415927f + offsetX)
            scope.translationY = -with(scope) { Dp(width).toPx() } * progress
            scope.translationX = with(scope) { Dp(offsetY).toPx() } * bounce
            // Scale and fade-in finish at 20% progress. For example, at progress 0.1, eased is
            // 0.5, giving scale 0.75 and alpha 0.5.
            val eased = (5f * progress).coerceAtMost(1f)
            val scale = 0.5f + 0.5f * eased
            scope.scaleX = scale
            scope.scaleY = scale
            // From progress 0.6 alpha falls linearly to 0. At progress 0.8 it is (1 − 0.8) / 0.4 =
            // 0.5.
            scope.alpha = if (progress < 0.6f) eased else ((1f - progress) / 0.4f).coerceIn(0f, 1f)
        }
    }
}
