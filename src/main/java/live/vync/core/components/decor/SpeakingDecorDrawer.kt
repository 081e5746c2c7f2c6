/*
 * Paints one decor frame in a single DrawScope pass. It first fills the area with a vertical wash
 * gradient, which is cached on the shared DecorLayerState. If the layer has orbits, it then draws
 * each orbit's path, clipped to the bounds. Each path is placed, rotated and scaled from its
 * motion mode and the shared phase. Its opacity combines the orbit alpha, the drawer alpha, a
 * per-mode edge fade and a swell factor around an anchor height.
 */
package live.vync.core.components.decor

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.withTransform
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/**
 * Draws the wash gradient and the animated orbit shapes in a single DrawScope pass,
 * with the shapes clipped to the drawing bounds.
 */
internal class SpeakingDecorDrawer(
    private val sizeMapper: ((Float) -> Float)?,
    private val layerState: DecorLayerState,
    private val phase: MutableFloatState,
    private val spread: Float,
    private val alpha: Float,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope): Unit = with(drawScope) {
        val heightPx = size.height
        // Returning on zero height also guards the later division by heightPx * 0.12f.
        if (heightPx <= 0f) return
        // A mapped anchor is used only if it is positive and not NaN; a mapper result of -5, or no
        // mapper, falls back to the full height.
        val anchorPx = sizeMapper?.invoke(heightPx)?.takeIf { !it.isNaN() && it > 0f } ?: heightPx

        // Rebuild the gradient only when it is missing or the height changed
        val layer = layerState
        val wash = layer.washColor
        // The cache matches on exact height equality. On a miss, it builds topColor at the top,
        // blending to wash by 55% of the height, then solid wash, and stores it for later frames.
        val washBrush = layer.brush?.takeIf { layer.brushHeight == heightPx }
            ?: Brush.verticalGradient(
                0f to layer.topColor,
                0.55f to wash,
                1f to wash,
                startY = 0f,
                endY = heightPx,
            ).also {
                layer.brush = it
                layer.brushHeight = heightPx
            }
        drawRect(washBrush)

        val drawBlobs = layer.orbits.isNotEmpty()
        if (drawBlobs) {
            val currentPhase = phase.floatValue
            // Multiplying spread by the screen density makes orbit size and sway scale with
            // density.
            val spreadPadding = density * spread
            val layerWidth = size.width
            clipRect(0f, 0f, size.width, heightPx, ClipOp.Intersect) {
                for (index in layer.orbits.indices) {
                    val orbitData = layer.orbits[index]
                    val orbit = orbitData.orbit
                    val p0 = orbit.phase
                    val riseI = orbit.travel
                    val swayI = orbit.sway
                    val motionMode = orbit.motion
                    // Each orbit's own phase offset desynchronises the orbits. For example, a
                    // shared phase of 0.9 plus p0 0.3 gives 1.2 % 1 = 0.2.
                    val localPhase = (currentPhase + p0) % 1f
                    // The orbit's x and y are fractions of the layer width and height.
                    var lx = layerWidth * orbit.x
                    var ly = heightPx * orbit.y
                    var rz = orbit.rotation
                    var localScale = orbit.size * spreadPadding

                    when (motionMode) {
                        BackdropMotion.Float -> {
                            // Float drifts downward by travel × height over one cycle and sways
                            // through two sine periods, shifted by p0. The constant 6.2831855f is
                            // 2π.
                            ly += riseI * heightPx * localPhase
                            lx += swayI * spreadPadding * sin((localPhase * 2f + p0) * 6.2831855f)
                            rz += orbit.spin * sin(6.2831855f * localPhase)
                        }
                        BackdropMotion.Rise -> {
                            ly -= riseI * heightPx * localPhase
                            lx += swayI * spreadPadding * sin((localPhase * 2f + p0) * 6.2831855f)
                            // Shrink while rising
                            localScale = (1f - localPhase * 0.4f) * localScale
                        }
                        // Drift keeps its base position; it is stretched horizontally where sx is
                        // chosen.
                        BackdropMotion.Drift -> {}
                        BackdropMotion.Orbit -> {
                            // The scale pulses between 75% and 100%, peaking at localPhase 0.5.
                            localScale *= 0.75f + 0.25f * (0.5f - 0.5f * cos(localPhase * (2 * PI)).toFloat())
                        }
                        BackdropMotion.Breath -> {
                            lx += swayI * spreadPadding * sin(6.2831855f * localPhase)
                        }
                    }

                    // The factor is 0.5 at or below the anchor and rises to 1 once the shape is
                    // 12% of the height above it. For height 1000, anchor 1000 and ly 940, (60 /
                    // 120) = 0.5 gives 0.75.
                    val swellMod = 0.5f + 0.5f * ((anchorPx - ly) / (heightPx * 0.12f)).coerceIn(0f, 1f)
                    val layerOpacityBase = orbit.alpha * alpha
                    val edgeMod = when (motionMode) {
                        BackdropMotion.Rise, BackdropMotion.Float -> {
                            // Fade in and out at both ends of the cycle
                            val fin = DecorConstants.clampedEase(localPhase / 0.25f)
                            val fout = DecorConstants.clampedEase((1f - localPhase) / 0.25f)
                            fin * fout
                        }
                        BackdropMotion.Drift -> {
                            // Quick fade-in, faded out by 0.66 of the cycle
                            val fin = DecorConstants.clampedEase(localPhase / 0.08f)
                            val fout = DecorConstants.clampedEase((0.66f - localPhase) / 0.30f)
                            fin * fout
                        }
                        // Orbit opacity swings between 0.3 and 1, and Breath opacity between 0.6
                        // and 1; both peak mid-cycle.
                        BackdropMotion.Orbit -> 0.3f + 0.7f * (0.5f - 0.5f * cos(localPhase * (2 * PI)).toFloat())
                        BackdropMotion.Breath -> 0.6f + 0.4f * (0.5f - 0.5f * cos(localPhase * (2 * PI)).toFloat())
                    }
                    val layerOpacity = (layerOpacityBase * edgeMod * swellMod).coerceAtMost(1f)
                    // Nearly invisible shapes are skipped without drawing.
                    if (layerOpacity < 0.004f) continue

                    val sx = when (motionMode) {
                        // Drift is stretched to 1.4 times the layer width horizontally, while its
                        // vertical scale stays localScale.
                        BackdropMotion.Drift -> layerWidth * 1.4f
                        else -> localScale
                    }
                    // The transform translates to the orbit point, rotates about it and then
                    // scales, so path coordinates are in scaled units around that point.
                    withTransform({
                        translate(lx, ly)
                        if (rz != 0f) rotate(rz, Offset.Zero)
                        scale(sx, localScale, Offset.Zero)
                    }) {
                        val brush = orbitData.brush
                        if (brush != null) {
                            drawPath(orbitData.path, brush = brush, alpha = layerOpacity)
                        } else {
                            // Without a brush, the stored color is reinterpreted as a packed
                            // Compose Color value.
                            drawPath(orbitData.path, color = Color(orbitData.color.toULong()), alpha = layerOpacity)
                        }
                    }
                }
            }
        }
    }
}
