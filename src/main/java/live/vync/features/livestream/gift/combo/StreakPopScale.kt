/*
 * Jumps mainScale to 1.16 and springs it back to 1 with damping 0.4, so it overshoots slightly and
 * settles.
 */
package live.vync.features.livestream.gift.combo

import androidx.compose.animation.core.spring

internal suspend fun streakPopScale(animators: ComboAnimators) {
    animators.mainScale.snapTo(1.16f)
    animators.mainScale.animateTo(
        targetValue = 1.0f,
        animationSpec = spring(
            dampingRatio = 0.4f,
            stiffness = 320.0f
        )
    )
}
