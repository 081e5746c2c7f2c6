/*
 * Animates progress to 1 over 400 ms and suspends the caller until it finishes.
 */
package live.vync.features.home.components.atoms

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween

suspend fun revealIdentityOverlay1_1_2(progress: Animatable<Float, *>) {
    progress.animateTo(1f, tween(400))
}
