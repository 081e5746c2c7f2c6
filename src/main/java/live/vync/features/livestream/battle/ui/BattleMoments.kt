package live.vync.features.livestream.battle.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Instant mode skips both animations, leaving scale and highlight at their current values.
 */
internal suspend fun animateWinnerHalf(scope: CoroutineScope, instant: Boolean, halfScale: Animatable<Float, AnimationVector1D>, halfHighlight: Animatable<Float, AnimationVector1D>) {
    if (instant) return
    // The highlight fades in alongside the scale animation.
    scope.launch {
        halfHighlight.animateTo(1f, androidx.compose.animation.core.tween(500))
    }
    // Low damping makes the scale overshoot before it settles at zero.
    halfScale.animateTo(0f, androidx.compose.animation.core.spring(dampingRatio = 0.42f, stiffness = 260f))
}
