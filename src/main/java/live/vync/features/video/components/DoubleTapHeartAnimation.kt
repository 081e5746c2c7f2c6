/*
 * Shows heart-burst animations at tap positions. trigger adds a HeartBurst to the shared
 * HeartBurstState. DoubleTapHeartOverlay gives each burst in the state its own animation
 * composable. That composable scales and fades one large heart, sends four smaller hearts drifting
 * upward in a staggered order, and after 900 ms calls removeBurst to drop the burst from the
 * state. drawHeart draws every heart, large and small, as a closed path of two cubic curves around
 * a center point.
 */
package live.vync.features.video.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.sin
import kotlin.random.Random

/**
 * Draws double-tap heart bursts on a transparent canvas-backed surface.
 */
@Composable
fun DoubleTapHeartOverlay(
    heartState: HeartBurstState,
    modifier: Modifier = Modifier
) {
    val bursts = heartState.bursts
    bursts.forEach { burst ->
        key(burst.id) {
            // Keying by burst id keeps each burst's remembered animation state attached to that
            // burst when other bursts are added or removed. The onFinished callback removes the
            // burst from the state, which takes this composable out of the composition.
            HeartBurstAnimation(
                burst = burst,
                onFinished = { heartState.removeBurst(burst) },
                modifier = modifier
            )
        }
    }
}

@Composable
private fun HeartBurstAnimation(
    burst: HeartBurst,
    onFinished: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Main heart animation state
    val heartScale = remember { Animatable(0f) }
    val heartAlpha = remember { Animatable(0f) }
    // The four floaters get their random values only once per burst, because the list is
    // remembered. The angle, from -20 to 20, bends the rising path, and the drift, from -30 to 30,
    // is the total sideways shift in dp.
    val floatingHearts = remember {
        List(4) {
            FloatingHeartAnim(
                progress = Animatable(0f),
                angle = Random.nextFloat() * 40f - 20f,   // -20 to 20
                drift = Random.nextFloat() * 60f - 30f, // -30 to 30
                rotationDir = if (Random.nextBoolean()) 1f else -1f
            )
        }
    }

    // Animate everything whenever the burst changes
    LaunchedEffect(burst.id) {
        // Main heart: scale up -> overshoot -> fade
        launch {
            // Alpha snaps to 1 right away, so the heart is fully opaque while it grows from scale
            // 0.
            heartAlpha.snapTo(1f)
            heartScale.animateTo(
                targetValue = 1f,
                animationSpec = tween(
                    durationMillis = 200,
                    easing = LinearEasing
                )
            )
            // Slight overshoot, then fade
            heartScale.animateTo(
                targetValue = 1.2f,
                animationSpec = tween(durationMillis = 100)
            )
            // The fade waits 100 ms inside its own tween, so the main heart takes 200 + 100 + 100
            // + 400 = 800 ms in all.
            heartAlpha.animateTo(
                targetValue = 0f,
                animationSpec = tween(
                    durationMillis = 400,
                    delayMillis = 100
                )
            )
        }

        // Floating hearts: staggered drift upward
        floatingHearts.forEachIndexed { index, floater ->
            launch {
                // The start delays are 50, 90, 130 and 170 ms, so the last floater finishes at 170
                // + 700 = 870 ms.
                delay(50L + index * 40L)
                floater.progress.animateTo(
                    targetValue = 1f,
                    animationSpec = tween(
                        durationMillis = 700,
                        easing = LinearEasing
                    )
                )
            }
        }

        // Wait for everything to finish
        delay(900)
        // The 900 ms wait is longer than both the 800 ms main heart and the 870 ms last floater,
        // so the burst is removed only after every animation has ended.
        onFinished()
    }

    val density = LocalDensity.current.density

    Box(
        modifier = modifier
            .fillMaxSize()
            .graphicsLayer {
                translationX = 0f
                translationY = 0f
            },
        contentAlignment = Alignment.TopStart
    ) {
        Canvas(
            modifier = Modifier.fillMaxSize()
        ) {
            // The burst's center is the tap position in pixels.
            val centerX = burst.center.x
            val centerY = burst.center.y
            val heartColor = Color(0xFFFF3B4E)

            // Main large heart
            drawHeart(
                center = Offset(centerX, centerY),
                size = 50.dp.toPx() * heartScale.value,
                color = heartColor.copy(alpha = heartAlpha.value),
                rotation = 0f
            )

            // Floating smaller hearts
            floatingHearts.forEachIndexed { index, floater ->
                val progress = floater.progress.value
                // Opacity falls linearly from 0.8 at the start to 0 at the end of the floater's
                // progress.
                val floatAlpha = (1f - progress) * 0.8f

                // The drift is given in dp and is scaled by progress. For example, drift 30 at
                // progress 0.5 moves the heart 15 dp to the right.
                val offsetX = centerX + floater.drift.dp.toPx() * progress
                // The floater rises 120 dp in total. The sine term is zero at both ends and peaks
                // at progress 0.5, so the angle value only bends the path.
                val offsetY = centerY - (progress * 120.dp.toPx()) +
                        (floater.angle.dp.toPx() * sin(progress * Math.PI).toFloat())
                // The base sizes are 18, 22, 26 and 30 dp by index, and each shrinks to 70% by the
                // end. For example, index 3 at progress 1 is 30 * 0.7 = 21 dp.
                val floatSize = (18f + (index * 4f)) * (1f - progress * 0.3f)

                // This skips hearts that are almost invisible, which happens once progress passes
                // about 0.9875. The rotation term tilts floaters 0 and 1 to the left and floaters
                // 2 and 3 to the right, reaching -45, -15, 15 and 45 degrees at the end.
                if (floatAlpha > 0.01f) {
                    drawHeart(
                        center = Offset(offsetX, offsetY),
                        size = floatSize.dp.toPx(),
                        color = heartColor.copy(alpha = floatAlpha),
                        rotation = progress * 30f * (index.toFloat() - 1.5f)
                    )
                }
            }
        }
    }
}

/**
 * Draws a heart shape on canvas.
 */
private fun DrawScope.drawHeart(
    center: Offset,
    size: Float,
    color: Color,
    rotation: Float
) {
    // The rotation is in degrees and turns the heart about its own center, so the heart stays at
    // the same position.
    withTransform({
        rotate(rotation, center)
    }) {
        scale(scaleX = 1f, scaleY = 1f, pivot = center) {
            val heartPath = Path().apply {
                // The shape is measured from the center. The bottom tip is 0.4 half-sizes below it
                // and the notch at the top is 0.45 half-sizes above it.
                val halfSize = size / 2f
                val cx = center.x
                val cy = center.y

                // Bottom tip
                moveTo(cx, cy + halfSize * 0.4f)
                // Left curve
                cubicTo(
                    cx - halfSize, cy - halfSize * 0.1f,
                    cx - halfSize * 0.6f, cy - halfSize,
                    cx, cy - halfSize * 0.45f
                )
                // Right curve
                cubicTo(
                    cx + halfSize * 0.6f, cy - halfSize,
                    cx + halfSize, cy - halfSize * 0.1f,
                    cx, cy + halfSize * 0.4f
                )
                // Closing the path joins the right curve's end back to the starting tip, which
                // gives a single filled shape.
                close()
            }

            drawPath(
                path = heartPath,
                color = color
            )
        }
    }
}

/** Starts a burst at [center] (the tap position, in pixels). */
fun HeartBurstState.trigger(center: Offset) {
    // The wall-clock time is stored as the last burst time and on the burst. The id comes from
    // System.nanoTime, separately from that time.
    val now = System.currentTimeMillis()
    lastBurstTimeMs = now
    bursts.add(HeartBurst(System.nanoTime(), center, now))
}

fun HeartBurstState.removeBurst(burst: HeartBurst) {
    bursts.remove(burst)
}

/**
 * Hook composable for managing heart burst animations.
 */
@Composable
fun rememberDoubleTapHeartState(): HeartBurstState {
    // remember keeps the same state object across recompositions, so bursts added by trigger last
    // until their animations remove them.
    return remember { HeartBurstState() }
}
