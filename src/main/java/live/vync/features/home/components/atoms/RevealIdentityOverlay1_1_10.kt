/*
 * Fills progress to 1 over 200 ms, then springs scale to 1, one after the other.
 */
package live.vync.features.home.components.atoms

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween

suspend fun revealIdentityOverlay1_1_10(progress: Animatable<Float, *>, scale: Animatable<Float, *>) {
    progress.animateTo(1f, tween(200))
    // Starts only once the tween above has finished, because animateTo suspends until it ends.
    scale.animateTo(1f, spring(dampingRatio = 0.65f, stiffness = 300f))
}
