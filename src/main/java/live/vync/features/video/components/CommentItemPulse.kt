/*
 * Pulses an animatable scale value up to 1.3, then back to 1.0.
 */
package live.vync.features.video.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.commentItemPulse(animatable: Animatable<Float, AnimationVector1D>) {
    // Damping 0.5 is below 1, so the spring overshoots; the next animateTo starts only after this
    // one settles.
    animatable.animateTo(1.3f, spring(dampingRatio = 0.5f))
    animatable.animateTo(1.0f, spring(dampingRatio = 0.5f))
}
