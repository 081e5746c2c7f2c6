/*
 * Waits 100 ms, then eases the scale down to 0.95 over 120 ms, so taps cancelled within that wait
 * never shrink.
 */
package live.vync.features.messaging.components.molecules

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

suspend fun shrinkScale(scale: Animatable<Float, AnimationVector1D>) {
    delay(100)
    scale.animateTo(0.95f, tween(durationMillis = 120))
}
