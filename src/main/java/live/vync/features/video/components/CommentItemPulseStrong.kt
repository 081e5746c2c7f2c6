/*
 * Spring pulse like commentItemPulse, but with a 1.25 peak before settling back at 1.0.
 */
package live.vync.features.video.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.commentItemPulseStrong(animatable: Animatable<Float, AnimationVector1D>) {
    // Damping 0.5 overshoots past 1.25 briefly before settling.
    animatable.animateTo(1.25f, spring(dampingRatio = 0.5f))
    animatable.animateTo(1.0f, spring(dampingRatio = 0.5f))
}
