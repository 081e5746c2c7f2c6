package live.vync.features.home.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring

private suspend fun bounceOnActivate(
    active: Boolean,
    scale: Animatable<Float, AnimationVector1D>,
    pressed: androidx.compose.runtime.MutableState<Boolean>,
) {
    // A set pressed flag consumes this activation: the flag is cleared and no animation runs.
    if (pressed.value) {
        pressed.value = false
        return
    }
    // Deactivation snaps straight back to normal size with no bounce.
    if (!active) {
        scale.snapTo(1f)
        return
    }
    // Squash to 0.8, overshoot to 1.2, then settle at 1.
    scale.animateTo(
        0.8f,
        spring(dampingRatio = Spring.DampingRatioMediumBouncy, stiffness = Spring.StiffnessMedium),
    )
    scale.animateTo(
        1.2f,
        spring(dampingRatio = Spring.DampingRatioHighBouncy, stiffness = Spring.StiffnessLow),
    )
    scale.animateTo(
        1f,
        spring(dampingRatio = Spring.DampingRatioMediumBouncy, stiffness = Spring.StiffnessMedium),
    )
}
