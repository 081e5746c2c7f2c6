/*
 * Restarts ringProgress at 0 and sweeps it to 1 over 650 ms, fast at first and slowing near the
 * end.
 */
package live.vync.features.livestream.gift.combo

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween

internal suspend fun streakPopFade(animators: ComboAnimators) {
    animators.ringProgress.snapTo(0.0f)
    animators.ringProgress.animateTo(
        targetValue = 1.0f,
        animationSpec = tween(
            durationMillis = 650,
            easing = LinearOutSlowInEasing
        )
    )
}
