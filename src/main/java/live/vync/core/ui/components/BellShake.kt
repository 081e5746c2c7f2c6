/*
 * Swings a float animatable between 15 and -15 a set number of times, then settles it at 0.
 */
package live.vync.core.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

/**
 * Each cycle takes 150 ms; a zero or negative repeatCount skips the swings and only settles to 0.
 */
suspend fun CoroutineScope.bellShake(repeatCount: Int, animatable: Animatable<Float, AnimationVector1D>) {
    repeat(repeatCount) {
        animatable.animateTo(
            targetValue = 15f,
            animationSpec = tween(durationMillis = 50, easing = FastOutSlowInEasing)
        )
        animatable.animateTo(
            targetValue = -15f,
            animationSpec = tween(durationMillis = 100, easing = FastOutSlowInEasing)
        )
    }
    // Uses the default animation spec, not a tween.
    animatable.animateTo(targetValue = 0f)
}
