/*
 * Raises progress to 0.8, holds it there for 300 ms, then lowers it to 0.2.
 */
package live.vync.features.home.components.atoms

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween

suspend fun revealIdentityOverlay1_1_15(progress: Animatable<Float, *>) {
    progress.animateTo(0.8f, tween(500))
    kotlinx.coroutines.delay(300)
    // With two 500 ms tweens and the 300 ms pause, the whole call suspends for about 1.3 s.
    progress.animateTo(0.2f, tween(500))
}
