/*
 * Draws one frame of a mascot at the canvas centre, reading the animation values at draw time.
 * invoke shifts the origin by the pulse-weighted offset and the bounce. It then draws two mirrored
 * tails and, while glow is below 1 and offsets[0] is nonzero, a ring of fading white dots. Glow
 * and face are drawn last under a squash scale. Nested finally blocks undo each transform, so the
 * scope is handed back unchanged even if a draw call throws.
 */
package live.vync.features.livestream.battle.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/** Draws the seam mascot around the canvas centre, with its tails, spark burst, glow and face. */
internal class BattleMascotDrawer(
    private val collapsed: Boolean,
    private val pulse: Animatable<Float, AnimationVector1D>,
    private val offsets: IntArray,
    private val bounce: State<Float>,
    private val tilt: State<Float>,
    private val leftColor: Long,
    private val rightColor: Long,
    private val glow: Animatable<Float, AnimationVector1D>,
    private val progress: State<Float>,
    private val alpha: Animatable<Float, AnimationVector1D>,
    private val sparkle: Animatable<Float, AnimationVector1D>,
) : (DrawScope) -> Unit {
    /**
     * Draws one frame: moved from the centre by the pulse and bounce, then stretched by the pulse around that point.
     */
    override fun invoke(scope: DrawScope) {
        val mascotSize = scope.run { iconSize.toPx() }
        val pulseScale = pulse.value
        // The horizontal shift is spacing times offsets[0] times pulse, so offsets[0] of -1 with
        // pulse 0.5 moves the mascot half a spacing left.
        val stackX = scope.size.width / 2f + scope.run { dotSpacing.toPx() } * offsets[0] * pulseScale
        // When collapsed, the bounce is ignored and the mascot stays vertically centred.
        val stackY = scope.size.height / 2f + if (collapsed) 0f else scope.run { strokeWidth.toPx() } * bounce.value
        scope.drawContext.transform.translate(stackX, stackY)
        try {
            val renderedTilt = if (collapsed) 0f else tilt.value
            val renderedProgress = progress.value
            // At pulse 1 the body is drawn 1.18 wide and 0.86 tall, so it widens as it flattens;
            // at pulse 0 both factors are 1.
            val horizontalScale = 1f + 0.17999995f * pulseScale
            val verticalScale = 1f - 0.13999999f * pulseScale
            val drawContext = scope.drawContext
            val transformedSize = drawContext.size
            drawMascotTail(scope, renderedProgress, mascotSize, leftColor, renderedTilt, direction = -1)
            drawMascotTail(scope, progress.value, mascotSize, rightColor, -renderedTilt, direction = 1)
            val renderedGlow = glow.value
            // At glow 0.5 the dots sit 1.4 sizes out with radius 0.07 sizes and alpha 0.5, and
            // their x is mirrored by the sign of offsets[0].
            if (!(renderedGlow >= 1f) && offsets[0] != 0) {
                val renderedSpread = mascotSize * (1.6f - 0.4f * renderedGlow)
                for (degree in burstAngles) {
                    val angle = Math.toRadians(degree.toDouble())
                    scope.drawCircle(color = Color.White.copy(alpha = 1f - renderedGlow), radius = mascotSize * 0.14f * (1f - renderedGlow), center = Offset(offsets[0] * renderedSpread * kotlin.math.cos(angle).toFloat(), renderedSpread * kotlin.math.sin(angle).toFloat()))
                }
            }
            drawContext.canvas.save()
            try {
                drawContext.transform.scale(horizontalScale, verticalScale, Offset.Zero)
                // Progress of zero or more picks the left color for the glow, and negative
                // progress picks the right.
                drawMascotGlow(mascotSize, if (progress.value >= 0f) leftColor else rightColor, scope)
                drawMascotFace(scope, mascotSize, progress.value, alpha.value, sparkle.value > 0.02f)
            } finally {
                drawContext.canvas.restore()
                drawContext.size = transformedSize
            }
        } finally {
            scope.drawContext.transform.translate(-stackX, -stackY)
        }
    }
}
