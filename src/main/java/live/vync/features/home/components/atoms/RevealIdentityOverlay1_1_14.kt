/*
 * Fills progress to 1 over 300 ms, then springs scale to 1 once the fill has finished.
 */
package live.vync.features.home.components.atoms

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween

suspend fun revealIdentityOverlay1_1_14(progress: Animatable<Float, *>, scale: Animatable<Float, *>) {
    progress.animateTo(1f, tween(300))
    // A damping ratio of 0.6 lets scale overshoot past 1 before it settles back.
    scale.animateTo(1f, spring(dampingRatio = 0.6f, stiffness = 300f))
}
