/*
 * Stores the captured values for three drawing lambdas in one function object, and each
 * constructor fixes which one runs. On each call, invoke casts its argument to a DrawScope or
 * GraphicsLayerScope and casts the stored fields back to the types that constructor took, so a
 * field's meaning depends on kind. Animatable and state values are read on every call, so each
 * frame uses their current values.
 */
package app.screens.dispatch

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.border.BorderLogic
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.math.cos
import kotlin.math.sin
import live.vync.core.media.components.ComposeHelpers
import live.vync.features.video.components.FloatingHeartAnim
import live.vync.features.video.components.HeartBurst
import live.vync.features.video.components.drawHeart

// Kind 0 draws a border, kind 1 moves a heart layer towards its target rect, kind 2 draws the heart burst.
class DoubleTapHeartDrawer private constructor(
    private val kind: Int,
    private val origin: Any?,
    private val scale: Float,
    private val primary: Any?,
    private val secondary: Any?,
    private val particles: Any?,
) : (Any) -> Any {

    /**
     * Border variant: when invoked, every stored value goes straight to BorderLogic.c together
     * with the draw scope.
     */
    constructor(
        origin: Rect,
        primary: Outline.Generic,
        secondary: Brush,
        scale: Float,
        particles: Path,
    ) : this(0, origin, scale, primary, secondary, particles)

    /**
     * Layer variant: origin is the starting rect and may be null, primary gives progress,
     * secondary gives an extra vertical offset, and particles holds the target rect.
     */
    constructor(
        origin: Rect?,
        primary: Animatable<*, *>,
        scale: Float,
        secondary: Animatable<*, *>,
        particles: MutableState<*>,
    ) : this(1, origin, scale, primary, secondary, particles)

    /**
     * Burst variant: origin supplies the burst centre, primary and secondary give the centre
     * heart's scale and alpha, and particles lists the floating hearts.
     */
    constructor(
        scale: Float,
        origin: HeartBurst,
        primary: Animatable<*, *>,
        secondary: Animatable<*, *>,
        particles: List<FloatingHeartAnim>,
    ) : this(2, origin, scale, primary, secondary, particles)

    override fun invoke(o: Any): Any = when (kind) {
        0 -> {
            val b = origin as Rect
            val d = primary as Outline.Generic
            val e = secondary as Brush
            val f = particles as Path
            BorderLogic.c(b, d, e, scale, f, o as DrawScope)
        }
        1 -> {
            val b = origin as Rect?
            val d = primary as Animatable<*, *>
            val e = secondary as Animatable<*, *>
            val f = particles as MutableState<Rect?>
            val scope = o as GraphicsLayerScope
            // The target rect is read from state on each call and may be null, in which case the
            // else branch skips the move.
            val targetRect = f.value
            val progress = (d.value as Number).toFloat()
            // Shrinks the layer by a fifth of scale: scale 1 gives 0.8, and scale 0 leaves it at
            // 1.
            val baseScale = 1f - scale * 0.2f
            // The move only runs when both rects exist and the target has positive width and
            // height, which also keeps the width ratio from dividing by zero.
            if (b != null && targetRect != null && (targetRect.right - targetRect.left) > 0f && (targetRect.bottom - targetRect.top) > 0f) {
                // The scale starts at the origin-to-target width ratio and reaches 1 at progress
                // 1: widths 50 and 200 give 0.25 at progress 0 and 0.625 at 0.5.
                val widthRatio = (b.right - b.left) / (targetRect.right - targetRect.left)
                val scaleProgress = widthRatio + (1f - widthRatio) * progress
                val finalScale = scaleProgress * baseScale
                scope.scaleX = finalScale
                scope.scaleY = finalScale
                val startCenterX = b.center.x
                val centerX = targetRect.center.x
                // The offset shrinks to zero as progress reaches 1, so the layer starts over the
                // origin centre and ends on the target centre.
                scope.translationX = ((startCenterX - centerX) * (1f - progress))
                val startCenterY = b.center.y
                val centerY = targetRect.center.y
                // The secondary animation's value is added on top of the interpolated vertical
                // offset.
                scope.translationY = ((startCenterY - centerY) * (1f - progress)) + (e.value as Number).toFloat()
            } else {
                // Without usable rects, the layer only gets the base scale and the secondary
                // offset, and no horizontal translation is set.
                scope.scaleX = baseScale
                scope.scaleY = baseScale
                scope.translationY = (e.value as Number).toFloat()
            }
            // Alpha equals progress, so the layer fades in as it moves.
            scope.alpha = progress
            Unit
        }
        else -> {
            val burst = origin as HeartBurst
            val d = primary as Animatable<*, *>
            val e = secondary as Animatable<*, *>
            val particlesList = particles as List<FloatingHeartAnim>
            val drawScope = o as DrawScope
            val origin2 = burst.center
            // All distances grow with scale; at scale 1 the centre heart gets 120 times the burst
            // scale.
            val vGap = 120f * scale
            val wobbleAmp = 40f * scale
            val spreadX = 15f * scale
            val velocity = 250f * scale
            val burstScale = (d.value as Number).toFloat()
            val burstAlpha = (e.value as Number).toFloat()
            // The centre heart is skipped while either the burst alpha or the burst scale is zero
            // or below.
            if (burstAlpha > 0f && burstScale > 0f) {
                drawHeart(drawScope, Offset(origin2.x, origin2.y), vGap * burstScale, Color(4294916912L).copy(alpha = burstAlpha), 0f)
            }
            for (heart in particlesList) {
                val p = (heart.progress.value as Number).toFloat()
                // Hearts whose progress has not started are not drawn.
                if (p > 0f) {
                    // Fades in over the first 30% of progress and out over the rest: p 0.15 and p
                    // 0.65 both give 0.5, and p 0.3 gives the peak of 1.
                    val alpha = if (p < 0.3f) (p / 0.3f) else ((1f - p) / 0.7f)
                    // Travel is negative, so at angle 0 a heart moves up from the centre; at scale
                    // 1 and p 0.5 it is -125.
                    val travel = -velocity * p
                    val radians = Math.toRadians(heart.angle.toDouble())
                    // Sideways motion uses 0.3 of the angled travel, plus a drift that grows with
                    // progress.
                    val heartX = heart.drift * p + origin2.x + (0.3f * (sin(radians) * travel)).toFloat()
                    val heartY = travel * cos(radians.toFloat()) + origin2.y
                    // Rotation reaches rotationDir times 30 at progress 1.
                    val rot = heart.rotationDir * p * 30f
                    val hScale = ComposeHelpers.lerpAffine(1f, p, spreadX, wobbleAmp)
                    // Clamping keeps alpha within 0..1 if progress goes past 1.
                    drawHeart(drawScope, Offset(heartX, heartY), hScale, Color(4294916912L).copy(alpha = alpha.coerceIn(0f, 1f)), rot)
                }
            }
            Unit
        }
    }
}
