/*
 * Pops a scale value past full size and back, suspending the caller throughout.
 */
package live.vync.features.home.components.atoms

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

private suspend fun RevealIdentityOverlayStep3(scaleAnimatable: Animatable<Float, AnimationVector1D>) {
    scaleAnimatable.animateTo(1.15f, tween(300))
    // Runs only once the 1.15 overshoot completes, so the whole pop takes 600 ms.
    scaleAnimatable.animateTo(1.0f, tween(300))
}
