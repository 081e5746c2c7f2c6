/*
 * Runs the losing side's end-of-battle animation in strict sequence, each step suspending until
 * the one before finishes; the winning side gets none.
 */
package live.vync.features.livestream.battle.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

/** Dims the loser half, springs it in, then after a pause runs the reveal. */
internal suspend fun loserHalf(
    isWinner: Boolean,
    dim: Animatable<Float, AnimationVector1D>,
    settle: Animatable<Float, AnimationVector1D>,
    reveal: Animatable<Float, AnimationVector1D>,
) {
    if (isWinner) return
    dim.animateTo(0.45f, tween(durationMillis = 600, easing = FastOutSlowInEasing))
    settle.animateTo(1f, spring(dampingRatio = 0.45f, stiffness = 420f))
    delay(900)
    // Leaving out the spring's settle time, the fixed parts add up to 600 + 900 + 450 = 1950 ms
    // before the reveal completes.
    reveal.animateTo(1f, tween(durationMillis = 450, easing = FastOutSlowInEasing))
}
