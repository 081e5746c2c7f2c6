/*
 * Plays the VS slam when the battle goes live, using the one-slot phases array to remember the
 * previous phase across calls.
 */
package live.vync.features.livestream.battle.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay
import live.vync.features.livestream.battle.BattlePhase

internal suspend fun battleStartSlam(
    phases: Array<BattlePhase?>,
    phase: BattlePhase,
    isSuppressed: Boolean,
    vsFlash: Animatable<Float, AnimationVector1D>,
    vsScale: Animatable<Float, AnimationVector1D>,
) {
    // Only fires on the transition from the countdown into the live battle.
    val wasCountdown = phases[0] == BattlePhase.COUNTDOWN && phase == BattlePhase.LIVE
    // Recording the phase before any return keeps a suppressed transition from replaying on a
    // later call.
    phases[0] = phase
    if (!wasCountdown || isSuppressed) return

    vsFlash.snapTo(1f)
    vsScale.snapTo(3.2f)
    vsScale.animateTo(1f, spring(dampingRatio = 0.48f, stiffness = 520f))
    // animateTo suspends until the spring settles, so the flash stays lit for that time plus 420
    // ms.
    delay(420)
    vsFlash.animateTo(0f, tween(durationMillis = 320))
}
