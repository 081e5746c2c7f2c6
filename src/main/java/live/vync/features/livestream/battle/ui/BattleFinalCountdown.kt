/*
 * Runs a single shrink pulse for a countdown number, restarting from full scale on each call.
 */
package live.vync.features.livestream.battle.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

internal suspend fun battleFinalCountdown(count: Int?, isLive: Boolean, scale: Animatable<Float, AnimationVector1D>) {
    if (count == null || isLive) return
    // Snapping first restarts the pulse even if the previous shrink was still running.
    scale.snapTo(1f)
    scale.animateTo(0f, tween(durationMillis = 900, easing = FastOutSlowInEasing))
}
