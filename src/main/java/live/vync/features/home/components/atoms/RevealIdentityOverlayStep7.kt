/*
 * Shrinks a scale value slightly, then expands a ring scale outward, in sequence.
 */
package live.vync.features.home.components.atoms

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

private suspend fun RevealIdentityOverlayStep7(
    scaleAnimatable: Animatable<Float, AnimationVector1D>,
    ringScaleAnimatable: Animatable<Float, AnimationVector1D>
) {
    scaleAnimatable.animateTo(0.9f, tween(150))
    // Waits for the 150 ms shrink; the ring then grows to 3x, 500 ms in all.
    ringScaleAnimatable.animateTo(3f, tween(350))
}
