/*
 * Fills progress to 1 over 200 ms, then springs scale down to 0, hiding the element.
 */
package live.vync.features.home.components.atoms

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween

suspend fun revealIdentityOverlay1_1_13(progress: Animatable<Float, *>, scale: Animatable<Float, *>) {
    progress.animateTo(1f, tween(200))
    // A damping ratio of 0.7 is below 1, so scale may dip briefly below 0 before it settles.
    scale.animateTo(0f, spring(dampingRatio = 0.7f, stiffness = 300f))
}
