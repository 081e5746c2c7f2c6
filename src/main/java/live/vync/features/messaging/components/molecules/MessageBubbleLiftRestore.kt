/*
 * Animates the scale back to full size, 1f, over 160 ms, ending the press effect.
 */
package live.vync.features.messaging.components.molecules

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

suspend fun restoreScale(scale: Animatable<Float, AnimationVector1D>) {
    scale.animateTo(1f, tween(durationMillis = 160))
}
