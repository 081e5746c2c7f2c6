package live.vync.core.components.decor

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathMeasure
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.vector.PathParser
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlinx.coroutines.delay
import live.vync.core.components.badgeColorsForLevel
import live.vync.core.media.components.ComposeHelpers
import live.vync.features.editor.cinema.rememberReduceMotion

/**
 * Speaking decor — wraps an avatar and draws an animated set of trails around it while the user speaks.
 *
 * The level (2 and up, capped at 7) picks which loaded spec renders; lower or missing levels render only
 * the content. Each spec layer is a vector path drawn either behind or in front of the content.
 */

// Exposes whether the decor is showing on the semantics tree so tests can assert it.
private val speakingDecorShowingKey = SemanticsPropertyKey<Boolean>("SpeakingDecorShowing")

/** Avatar sizes below this drop the spec's detail layers. */
private val compactThreshold = 48.dp

@Composable
fun SpeakingDecor(
    level: Int?,
    isSpeaking: Boolean,
    avatarSize: Dp,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // Spec for this level; none below level 2 renders only the content.
    // Trail geometry parses once per (spec, compact).
    val spec = if (level != null && level >= 2) DecorPathFactory.tiers.value[minOf(level, 7)] else null
    // Levels above 7 use the level-7 spec.
    if (spec == null) {
        Box(modifier = modifier.size(avatarSize), contentAlignment = Alignment.Center) { content() }
        return
    }
    val isCompact = avatarSize < compactThreshold

    val trails = remember(spec, isCompact) {
        val colors = badgeColorsForLevel(spec.tier)
        val start = colors.startColor
        val end = colors.endColor
        // Compact avatars drop detail layers. The result is re-parsed only when spec or isCompact
        // changes.
        spec.layers.filterNot { isCompact && it.detail }.map { layer ->
            val path = PathParser().parsePathString(layer.path).toPath()
            val color = Color(layer.color)
            val tint = layer.tint
            val fadeTo = layer.fadeTo
            val brush = when {
                tint == DecorTier.TierSweep ->
                    Brush.sweepGradient(listOf(start, end, start), Offset.Zero)
                // Fades from fadeTo at y = -fadeAt to the layer color at y = 0.
                fadeTo != null -> Brush.verticalGradient(
                    colors = listOf(Color(fadeTo), color),
                    startY = -layer.fadeAt,
                    endY = 0f,
                )
                else -> null
            }
            // A tint replaces the layer color. When a brush is set, drawTrailPath paints with the
            // brush and this color goes unused.
            val argb = when (tint) {
                DecorTier.TierStart -> start
                DecorTier.TierEnd -> end
                else -> color
            }
            OrbitTrailState(layer, path, argb.value.toLong(), brush)
        }
    }

    val showing = rememberHeldSpeaking(isSpeaking)
    val reduceMotion = rememberReduceMotion()
    // 0→1 ring scale-in, 1→0 fade-out, eased.
    val amp = remember { Animatable(if (showing) 1f else 0f) }
    LaunchedEffect(showing, reduceMotion) {
        if (reduceMotion) {
            // With reduce motion, the ring snaps to its end state without animating.
            amp.snapTo(if (showing) 1f else 0f)
        } else if (showing) {
            // A damping ratio of 0.6 is underdamped, so amp overshoots past 1. The weight is
            // clamped to 1, but progress below follows the overshoot up to entry.maxProgress.
            amp.animateTo(1f, spring(dampingRatio = 0.6f, stiffness = 300f))
        } else {
            amp.animateTo(0f, tween(200))
        }
    }
    // Only tick the loop clock while showing (and motion allowed) so a hidden halo costs no per-frame draws.
    val activeAmp by remember { derivedStateOf { amp.value > 0f } }
    // With no clock, t is 0, so hold motions freeze at their phase offset.
    val clock = if (activeAmp && !reduceMotion) rememberLoopClock() else null

    Box(
        modifier = modifier
            .size(avatarSize)
            .testTag("speaking_decor")
            .semantics {
                // Expose the decor's shown state for tests.
                this[speakingDecorShowingKey] = showing
            }
            .drawWithCache {
                // Layer coordinates are in avatar radii: half the smaller side.
                val half = size.minDimension / 2f
                // One dp in radius units: the thinnest stroke drawn.
                val minStroke = 1.dp.toPx() / half
                trails.forEach { trail ->
                    val layer = trail.orbit
                    if (layer.stroke > 0f) {
                        trail.drawStyle = Stroke(
                            width = maxOf(layer.stroke, minStroke),
                            cap = StrokeCap.Round,
                            join = StrokeJoin.Round,
                        )
                    }
                    // Built once per trail, so rebuilding the cache doesn't restart the draw-in.
                    if (layer.enter === EntryAnimation.Draw && trail.pathMeasure == null) {
                        val measure = PathMeasure()
                        measure.setPath(trail.path, false)
                        trail.progress = measure.length
                        trail.pathMeasure = measure
                        trail.animatedPath = Path()
                    }
                }
                onDrawWithContent {
                    val a = amp.value
                    val t = clock?.value ?: 0f
                    // Trails behind the content, then the content, then trails in front of it.
                    translate(size.width / 2f, size.height / 2f) {
                        scale(half, half, Offset.Zero) { trails.forEach { drawTrail(it, a, t, facing = false) } }
                    }
                    // Content sits between the two trail passes so orbiting trails can pass behind
                    // and in front of it.
                    drawContent()
                    translate(size.width / 2f, size.height / 2f) {
                        scale(half, half, Offset.Zero) { trails.forEach { drawTrail(it, a, t, facing = true) } }
                    }
                }
            },
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}

/**
 * Draws one trail for the given pass: the entry motion follows [amp], the hold motion follows the
 * shared loop [clock] (0..1). Orbiting layers are drawn behind while `sin(angle) < 0` and in front
 * otherwise; other layers draw only in the pass that matches their side.
 */
fun DrawScope.drawTrail(trail: OrbitTrailState, amp: Float, clock: Float, facing: Boolean) {
    val layer = trail.orbit
    val restAlpha = layer.restAlpha
    val weight = amp.coerceIn(0f, 1f)
    // Skip entirely when the decor is hidden and the layer has no resting pose to show.
    if (weight <= 0f && restAlpha <= 0f) return
    val orbit = layer.orbit
    var alpha = layer.alpha
    val cycles = layer.cycles
    val phase = layer.phase
    val entry = layer.enter
    val hold = layer.loop
    // Non-orbit layers draw only in the pass matching their side. Layers with an orbit go through
    // both passes and are split by angle further down.
    if (orbit == null && layer.behind == facing) return

    // At full weight, progress tracks the raw amp so the spring overshoot shows, capped by
    // entry.maxProgress.
    val progress = if (weight >= 1f) {
        amp.coerceAtMost(entry.maxProgress)
    } else {
        ((weight - layer.order * 0.5f) / 0.5f).coerceIn(0f, 1f)
    }
    val cycle = cycles * clock + phase
    // 6.2831855 is 2π, so angle is in radians. For example, cycles = 2, clock = 0.25 and phase = 0
    // give cycle 0.5 and angle π.
    val angle = cycle * 6.2831855f
    val wave = sin(angle)
    var x = layer.x
    var y = layer.y
    var rotation = layer.rotation
    val fadedAlpha = ComposeHelpers.mix(alpha, restAlpha, weight, restAlpha)
    var path = trail.path
    var scaleX: Float
    var scaleY: Float

    when (entry) {
        EntryAnimation.Fade -> {
            alpha = fadedAlpha
            scaleX = 1f
            scaleY = 1f
        }
        EntryAnimation.PopUp, EntryAnimation.Settle -> {
            val startScale = layer.restScale
            scaleX = ComposeHelpers.mix(1f, startScale, progress, startScale)
            if (entry == EntryAnimation.Settle) {
                // A dip that peaks at progress 0.5 (y moves up by 0.1) and returns to 0 at
                // progress 1.
                y -= sin(progress.coerceAtMost(1f) * 3.1415927f) * 0.1f
            }
            scaleY = scaleX
            alpha = fadedAlpha
        }
        EntryAnimation.GrowFromBase, EntryAnimation.Draw -> {
            // The resting pose fades out while the animated copy comes in.
            val ghostAlpha = (1f - weight) * restAlpha
            if (ghostAlpha > 0f) {
                drawTrailPath(trail, path, x, y, rotation, 1f, 1f, ghostAlpha)
            }
            if (entry == EntryAnimation.Draw) {
                // Reveal the path progressively along its length.
                val measure = trail.pathMeasure
                if (measure != null) {
                    val segment = trail.animatedPath
                    if (segment != null) {
                        // Rewind first, because getSegment adds to the reused path rather than
                        // replacing it.
                        segment.rewind()
                        // A progress of 0.5 reveals the first half of the path's length.
                        measure.getSegment(0f, trail.progress * progress, segment, true)
                        path = segment
                    }
                }
                scaleX = 1f
                scaleY = 1f
            } else {
                scaleX = progress
                scaleY = progress
            }
        }
    }

    val peakScale = hold.peakScale
    val swing = hold.swing
    when (hold) {
        LoopAnimation.None -> Unit
        LoopAnimation.Breathe -> {
            // For example, peakScale 1.2 with weight 1 and wave 1 scales up by 1.2×. With wave -1
            // it scales down to 0.8×.
            scaleY = scaleX * ((peakScale - 1f) * weight * wave + 1f)
            scaleX = scaleY
        }
        LoopAnimation.Sway, LoopAnimation.Wave -> rotation += swing * weight * wave
        LoopAnimation.Twitch -> {
            // A decaying shake during the first fifth of each cycle.
            val t = (cycle - cycle.toInt()) / 0.2f
            if (t < 1f) {
                rotation = ComposeHelpers.mix(1f, t, swing * weight * sin(12.566371f * t), rotation)
            }
        }
        LoopAnimation.Twinkle -> {
            val pulse = ComposeHelpers.scaleBy(wave, 0.5f, 0.5f, weight)
            scaleY = ComposeHelpers.scaleBy(pulse, 0.5f, 1f, scaleX)
            alpha = ComposeHelpers.scaleBy(pulse, 0.7f, 1f, alpha)
            scaleX = scaleY
        }
        LoopAnimation.Flicker -> {
            scaleY *= (sin((phase * 3f + (cycles * 2 + 3) * clock) * 6.2831855f) * 0.36f +
                0.64f * wave) * ((peakScale - 1f) * weight) + 1f
            scaleX *= 1f - 0.05f * weight * wave
            rotation += swing * weight *
                sin((phase * 5f + (cycles + 2) * clock) * 6.2831855f)
        }
        LoopAnimation.Rise -> {
            // t runs 0..1 each cycle. The alpha factor sin(tπ)^0.7 is 0 at both ends and 1 at t =
            // 0.5, so each rise fades in and then out.
            val t = cycle - cycle.toInt()
            alpha *= sin(t * 3.1415927f).pow(0.7f)
            x += sin((t * 1.5f + phase) * 6.2831855f) * 0.06f
            y -= layer.rise * t
            scaleY = ComposeHelpers.scaleBy(t, 0.4f, 1f, scaleX)
            scaleX = scaleY
        }
        LoopAnimation.Orbit -> if (orbit != null) {
            // Each orbiting trail draws in exactly one pass per frame: behind while sin(angle) <
            // 0, in front otherwise. For example, an angle of 1.5π gives sin = -1, so the trail
            // draws behind the content.
            if ((sin(angle) < 0f) == facing) return
            val orbitX = orbit.rx * cos(angle)
            val orbitY = orbit.ry * sin(angle)
            // Degrees to radians (π/180). The ellipse point is then rotated by the tilt.
            val tilt = orbit.tilt * 0.017453292f
            x += cos(tilt) * orbitX - sin(tilt) * orbitY
            y += orbitY * cos(tilt) + orbitX * sin(tilt)
        }
    }

    // Skip the draw when nothing would be visible or the scale has collapsed.
    if (!(alpha <= 0f) && !(scaleX <= 0.01f)) {
        drawTrailPath(trail, path, x, y, rotation, scaleX, scaleY, alpha)
    }
}

/** Draws [path] translated, rotated (degrees) and scaled about its origin, with the trail's paint. */
fun DrawScope.drawTrailPath(
    trail: OrbitTrailState,
    path: Path,
    x: Float,
    y: Float,
    rotation: Float,
    scaleX: Float,
    scaleY: Float,
    alpha: Float,
) {
    withTransform({
        translate(x, y)
        // Identity rotate and scale steps are skipped.
        if (rotation != 0f) {
            rotate(rotation, Offset.Zero)
        }
        if (scaleX != 1f || scaleY != 1f) {
            scale(scaleX, scaleY, Offset.Zero)
        }
    }) {
        val brush = trail.brush
        if (brush != null) {
            // The alpha passed to drawPath is capped at 1.
            drawPath(path, brush, alpha.coerceAtMost(1f), trail.drawStyle)
        } else {
            drawPath(path, Color(trail.color.toULong()), alpha.coerceAtMost(1f), trail.drawStyle)
        }
    }
}

/**
 * Visibility of the speaking decor: shows instantly on [isSpeaking] and keeps showing for 400 ms
 * after speaking stops so the 200 ms fade-out can play. The timer starts on the false-edge, and a
 * new speak cancels the pending timer.
 */
@Composable
private fun rememberHeldSpeaking(isSpeaking: Boolean): Boolean {
    val showing = remember { mutableStateOf(isSpeaking) }
    // A new true value cancels a pending delay, so showing stays true. The hold timer only starts
    // if the decor is currently showing.
    LaunchedEffect(isSpeaking) {
        if (isSpeaking) {
            showing.value = true
        } else if (showing.value) {
            delay(400) // hold so the 200 ms fade runs to completion
            showing.value = false
        }
    }
    return showing.value
}

/** A looping normalized clock (0..1, linear, infinite) shared by all trails. */
@Composable
private fun rememberLoopClock(): State<Float> {
    val transition = rememberInfiniteTransition(label = "speaking_decor")
    return transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 12000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "clock",
    )
}
