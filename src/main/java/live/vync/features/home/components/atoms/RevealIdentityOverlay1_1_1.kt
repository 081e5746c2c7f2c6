/*
 * Moves progress up to 0.6, then back down to 0.35, taking 250 ms for each step.
 */
package live.vync.features.home.components.atoms

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween

suspend fun revealIdentityOverlay1_1_1(progress: Animatable<Float, *>) {
    progress.animateTo(0.6f, tween(250))
    progress.animateTo(0.35f, tween(250))
}
