/*
 * Spins rotation forever at a constant speed until the calling coroutine is cancelled.
 */
package live.vync.features.home.components.atoms

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween

suspend fun revealIdentityOverlay1_1_11(rotation: Animatable<Float, *>) {
    // Each 3000 ms cycle runs linearly from the start value to 36000 degrees, which is 100 full
    // turns, then restarts. Since 36000 is a whole number of turns, the restart looks seamless
    // when the start value is a multiple of 360.
    rotation.animateTo(
        360f * 100,
        infiniteRepeatable(tween(3000, easing = LinearEasing), RepeatMode.Restart)
    )
}
