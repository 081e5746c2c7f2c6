/*
 * Fades an alpha value out to 0 over 150 ms, suspending the caller until it ends.
 */
package live.vync.features.home.components.atoms

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

private suspend fun RevealIdentityOverlayStep5(alphaAnimatable: Animatable<Float, AnimationVector1D>) {
    alphaAnimatable.animateTo(0f, tween(150))
}
