/*
 * Plays a one-shot wings overlay above a dimmed full-screen backdrop whenever visible becomes
 * true. A LaunchedEffect keyed on visible steps plain target values through timed phases, and
 * animateFloatAsState smooths each target with its own spec before the layout reads it. The
 * overlay stays composed until its opacity animation reaches zero, and onAnimationEnd runs once
 * the fade-out delay has passed.
 */
package live.vync.features.rewards.components.organisms

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import live.social.R

@Composable
fun WingsAnimation(
    visible: Boolean,
    onAnimationEnd: () -> Unit,
    offset: Offset? = null,
    modifier: Modifier = Modifier
) {
    var scale by remember { mutableFloatStateOf(0f) }
    var translateX by remember { mutableFloatStateOf(0f) }
    var translateY by remember { mutableFloatStateOf(0f) }
    var rotation by remember { mutableFloatStateOf(0f) }
    var opacity by remember { mutableFloatStateOf(0f) }

    // Each change of visible cancels any running sequence and zeroes every target, so a later show
    // always starts from scale 0 at the center.
    LaunchedEffect(visible) {
        // Reset all values when visibility changes
        scale = 0f
        translateX = 0f
        translateY = 0f
        rotation = 0f
        opacity = 0f

        // When hiding, the callback never fires; the opacity tween still runs down from its
        // current value toward the zeroed target.
        if (!visible) return@LaunchedEffect

        opacity = 1f

        // Phase 1: Initial appearance with bounce (200ms)
        delay(200)
        // The low damping ratio of 0.15 makes the spring overshoot 1.2 and wobble before settling.
        // The 360 degree turn uses the 800ms tween, which the 800ms delay waits out.
        scale = 1.2f
        rotation = 360f
        delay(800)

        // Phase 2: Settle down
        rotation = 0f
        delay(200)

        // Phase 3: Animate to offset position (if provided)
        offset?.let {
            translateX = it.x
            translateY = it.y
            scale = 0.6f
            delay(1000)
        }

        // Phase 4: Fade out
        opacity = 0f
        // This 300ms wait outlasts the 200ms opacity tween, so the callback fires after the image
        // is fully transparent.
        delay(300)

        onAnimationEnd()
    }

    // Animated values
    val animatedScale by animateFloatAsState(
        targetValue = scale,
        animationSpec = spring(
            dampingRatio = 0.15f,
            stiffness = 150f
        ),
        label = "scale"
    )

    val animatedRotation by animateFloatAsState(
        targetValue = rotation,
        animationSpec = tween(800, easing = FastOutSlowInEasing),
        label = "rotation"
    )

    val animatedTranslateX by animateFloatAsState(
        targetValue = translateX,
        animationSpec = tween(1000, easing = FastOutSlowInEasing),
        label = "translateX"
    )

    val animatedTranslateY by animateFloatAsState(
        targetValue = translateY,
        animationSpec = tween(1000, easing = FastOutSlowInEasing),
        label = "translateY"
    )

    val animatedOpacity by animateFloatAsState(
        targetValue = opacity,
        animationSpec = tween(200),
        label = "opacity"
    )

    // Drawing continues after visible turns false until the opacity animation reaches 0, so hiding
    // fades out instead of vanishing.
    if (visible || animatedOpacity > 0f) {
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = animatedOpacity * 0.3f)),
            contentAlignment = Alignment.TopStart
        ) {
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .offset {
                        // The pixel offset is added to the centered position; for example, an
                        // offset of (120.4, -80.6) becomes IntOffset(120, -81).
                        IntOffset(
                            animatedTranslateX.roundToInt(),
                            animatedTranslateY.roundToInt()
                        )
                    }
                    .graphicsLayer {
                        // Scale and rotation pivot on the layer's center by default, so the 100dp
                        // image grows and spins in place.
                        scaleX = animatedScale
                        scaleY = animatedScale
                        rotationZ = animatedRotation
                        alpha = animatedOpacity
                    }
            ) {
                Image(
                    painter = painterResource(id = R.drawable.il_wings),
                    contentDescription = null,
                    modifier = Modifier.size(100.dp)
                )
            }
        }
    }
}
