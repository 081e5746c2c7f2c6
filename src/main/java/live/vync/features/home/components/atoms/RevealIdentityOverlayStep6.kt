/*
 * Dims a fade value, then clears a glow value, one after the other.
 */
package live.vync.features.home.components.atoms

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

private suspend fun RevealIdentityOverlayStep6(
    fadeAnimatable: Animatable<Float, AnimationVector1D>,
    glowAnimatable: Animatable<Float, AnimationVector1D>
) {
    fadeAnimatable.animateTo(0.2f, tween(150))
    // Begins only after the 150 ms dim finishes, so the pair takes 250 ms.
    glowAnimatable.animateTo(0f, tween(100))
}
