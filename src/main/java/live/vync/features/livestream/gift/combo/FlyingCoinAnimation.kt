/*
 * Runs one coin particle's flight: it waits a stagger taken from the particle index, animates
 * flight to 1 over 800 ms, then calls the finish callback.
 */
package live.vync.features.livestream.gift.combo

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.State
import kotlinx.coroutines.delay

internal suspend fun flyingCoinAnimation(
    particle: ComboParticle,
    flight: Animatable<Float, AnimationVector1D>,
    onFinished: State<() -> Unit>
) {
    // The index is used directly as milliseconds, so index 3 waits 3 ms, and 0 or a negative index
    // starts at once.
    val delayMillis = particle.index
    if (delayMillis > 0) {
        delay(delayMillis.toLong())
    }
    flight.animateTo(
        targetValue = 1.0f,
        animationSpec = tween(
            durationMillis = 800,
            easing = LinearOutSlowInEasing
        )
    )
    // The State is read only now, so the latest callback runs; cancellation during animateTo skips
    // it.
    onFinished.value.invoke()
}
