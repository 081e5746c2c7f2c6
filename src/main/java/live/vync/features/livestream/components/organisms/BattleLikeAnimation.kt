/*
 * Plays a quick pop: the value jumps to 0.82, then springs back to 1.
 */
package live.vync.features.livestream.components.organisms

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.playBattleLikeAnimation(
    animatable: Animatable<Float, AnimationVector1D>
) {
    animatable.snapTo(0.82f)
    // Damping 0.5 lets the value overshoot past 1 before it settles, and stiffness 1500 keeps the
    // bounce short.
    animatable.animateTo(
        1f,
        animationSpec = spring(dampingRatio = 0.5f, stiffness = 1500f)
    )
}
