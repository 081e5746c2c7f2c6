/*
 * Pops the streak display when the count changes, with a one-element array remembering the last
 * count. A null level gives a short tween on startScale; a level also launches the mainScale
 * bounce and ring sweep before a stronger spring.
 */
package live.vync.features.livestream.gift.combo

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private suspend fun streakPopAnimate(
    count: Long,
    lastCount: LongArray,
    suppressed: Boolean,
    level: Int?,
    scope: CoroutineScope,
    animators: ComboAnimators
) {
    // A repeated count does nothing.
    if (count == lastCount[0]) return
    // This is recorded before the suppressed check, so a suppressed count never pops later when
    // repeated.
    lastCount[0] = count
    if (suppressed) return
    if (level == null) {
        animators.startScale.snapTo(1.45f)
        animators.startScale.animateTo(
            targetValue = 1.0f,
            animationSpec = tween(
                durationMillis = 220,
                easing = FastOutSlowInEasing
            )
        )
    } else {
        // These are launched, not awaited, so they run alongside the startScale spring below.
        scope.launch {
            streakPopScale(animators)
        }
        scope.launch {
            streakPopFade(animators)
        }
        animators.startScale.snapTo(1.9f)
        // Damping 0.38 makes startScale overshoot below 1 and wobble before settling.
        animators.startScale.animateTo(
            targetValue = 1.0f,
            animationSpec = spring(
                dampingRatio = 0.38f,
                stiffness = 380.0f
            )
        )
    }
}
