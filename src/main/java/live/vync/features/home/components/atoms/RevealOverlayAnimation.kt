/*
 * Runs a staged reveal sequence by driving the caller's Animatable values and then setting three
 * shared states. Awaited calls set the pace: the press dip, the wobble, the fade-in and the plain
 * delays. Most other tracks are launched on the passed scope and run alongside the main sequence.
 * Four haptic pulses mark the press, the pop, the success pop and the spark. The scope must stay
 * alive for the launched tracks to finish, and the function returns only after the 4-second hold
 * resets state to 0.
 */
package live.vync.features.home.components.atoms

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.EaseInOutCubic
import androidx.compose.animation.core.EaseOut
import androidx.compose.animation.core.EaseOutBack
import androidx.compose.animation.core.EaseOutCubic
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Suppress("LongParameterList")
suspend fun revealOverlayAnimation(
    scope: CoroutineScope,
    view: View,
    pressAnimatable: Animatable<Float, AnimationVector1D>,
    shakeAnimatable: Animatable<Float, AnimationVector1D>,
    fadeInAnimatable: Animatable<Float, AnimationVector1D>,
    scaleAnimatable: Animatable<Float, AnimationVector1D>,
    alphaAnimatable: Animatable<Float, AnimationVector1D>,
    glowAnimatable: Animatable<Float, AnimationVector1D>,
    ringScaleAnimatable: Animatable<Float, AnimationVector1D>,
    ringAlphaAnimatable: Animatable<Float, AnimationVector1D>,
    rippleScaleAnimatable: Animatable<Float, AnimationVector1D>,
    rippleAlphaAnimatable: Animatable<Float, AnimationVector1D>,
    rotationAnimatable: Animatable<Float, AnimationVector1D>,
    particleScaleAnimatable: Animatable<Float, AnimationVector1D>,
    particleAlphaAnimatable: Animatable<Float, AnimationVector1D>,
    sparkScaleAnimatable: Animatable<Float, AnimationVector1D>,
    sparkAlphaAnimatable: Animatable<Float, AnimationVector1D>,
    state: MutableIntState,
    startTime: MutableState<Long>,
    visible: MutableState<Boolean>,
    labelScaleAnimatable: Animatable<Float, AnimationVector1D>,
    labelAlphaAnimatable: Animatable<Float, AnimationVector1D>,
    finalFadeAnimatable: Animatable<Float, AnimationVector1D>,
) {
    // Step 1: Initial Press
    view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
    // Awaited, so the dip to 0.4 finishes before the shrink, the text fade or the wobble can
    // start.
    pressAnimatable.animateTo(0.4f, animationSpec = tween(200))

    // Launched rather than awaited, so this 200 ms release overlaps the shrink, the fade and the
    // wobble.
    scope.launch { pressAnimatable.animateTo(1f, animationSpec = tween(200)) }

    // Step 2: Shrink
    scope.launch { scaleAnimatable.animateTo(0f, animationSpec = tween(300, easing = EaseOut)) }

    // Step 3: Fade Out Text
    scope.launch { alphaAnimatable.animateTo(0f, animationSpec = tween(300)) }

    // Wobble effect
    repeat(4) { i ->
        shakeAnimatable.animateTo(if (i % 2 == 0) 12f else -12f, animationSpec = tween(100, easing = LinearEasing))
    }
    // The wobble is four awaited 100 ms legs (+12, -12, +12, -12) plus this return to 0, about 500
    // ms in total. That outlasts the 300 ms shrink and fade launched above.
    shakeAnimatable.animateTo(0f, animationSpec = tween(100))

    delay(100)

    // Step 4: Pop
    view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)

    // Step 5: Expand & Glow
    scope.launch { scaleAnimatable.animateTo(1f, animationSpec = spring(dampingRatio = Spring.DampingRatioMediumBouncy, stiffness = Spring.StiffnessLow)) }
    // Glow runs in the same coroutine after alpha, so it begins about 300 ms after the pop.
    scope.launch {
        alphaAnimatable.animateTo(1f, animationSpec = tween(300))
        glowAnimatable.animateTo(1f, animationSpec = tween(300))
    }

    // Step 6: The Subtle Ring
    scope.launch {
        // Ring alpha waits for this 600 ms scale to finish or be interrupted.
        try {
            ringScaleAnimatable.animateTo(1.2f, animationSpec = tween(600, easing = EaseOutCubic))
        } finally {
            ringAlphaAnimatable.animateTo(0.4f, animationSpec = tween(300))
        }
    }

    delay(250)
    // About 250 ms into the 600 ms expansion, this new animateTo takes over ringScaleAnimatable
    // and interrupts it. That sends the block above into its finally, and the ring then shrinks to
    // 0 over 400 ms.
    scope.launch { ringScaleAnimatable.animateTo(0f, animationSpec = tween(400)) }

    delay(150)

    // Step 7: The Success Pop
    view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
    // No call in this function brings the press back from 0.8.
    scope.launch { pressAnimatable.animateTo(0.8f, animationSpec = tween(100)) }

    // Step 8: Secondary ripple
    scope.launch {
        rippleScaleAnimatable.animateTo(1.5f, animationSpec = tween(800, easing = EaseOutCubic))
        // Ripple alpha starts only after the full 800 ms scale, because both run in one coroutine.
        rippleAlphaAnimatable.animateTo(0.6f, animationSpec = tween(300))
    }

    scope.launch { rotationAnimatable.animateTo(360f, animationSpec = tween(600, easing = EaseInOutCubic)) }

    delay(200)
    // Awaited, so the 200 ms pause and the 200 ms fade-in both add to the pacing before the spark.
    fadeInAnimatable.animateTo(1f, animationSpec = tween(200))

    delay(300)

    // Step 9: Spark
    view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
    scope.launch {
        // Particle alpha follows only after this 400 ms overshooting scale completes.
        particleScaleAnimatable.animateTo(1.5f, animationSpec = tween(400, easing = EaseOutBack))
        particleAlphaAnimatable.animateTo(1f, animationSpec = tween(200))
    }

    delay(200)

    // Sparkle/Twinkle Animation
    scope.launch {
        // The scale twinkles through 1.2, 0.8, 1.2, 0.9 and 1.1 over one second.
        sparkScaleAnimatable.animateTo(
            1.2f,
            animationSpec =
                keyframes {
                    durationMillis = 1000
                    1.2f at 100
                    0.8f at 200
                    1.2f at 350
                    0.9f at 500
                    1.1f at 700
                    1.0f at 1000
                },
        )
        // Alpha flickers between 1 and 0.6 to 0.85. It starts only after the 1000 ms scale
        // keyframes end.
        sparkAlphaAnimatable.animateTo(
            1f,
            animationSpec =
                keyframes {
                    durationMillis = 1000
                    1f at 100
                    0.6f at 200
                    1f at 350
                    0.7f at 500
                    1f at 700
                    0.85f at 1000
                },
        )
    }

    delay(100)

    // Step 10: Reveal
    state.intValue = 1
    // Records the wall-clock time in milliseconds at the moment of the reveal, so readers of
    // startTime can measure elapsed time from it.
    startTime.value = System.currentTimeMillis()
    visible.value = true

    scope.launch {
        // Label alpha waits for the low-bounce spring to settle before its 300 ms fade.
        labelScaleAnimatable.animateTo(1f, animationSpec = spring(dampingRatio = Spring.DampingRatioLowBouncy))
        labelAlphaAnimatable.animateTo(1f, animationSpec = tween(300))
    }

    // Step 11: Final Fade
    scope.launch { finalFadeAnimatable.animateTo(1f, animationSpec = tween(500)) }

    delay(4000)
    // State stays at 1 for the 4000 ms hold and is set back to 0 just before the call returns.
    state.intValue = 0
}
