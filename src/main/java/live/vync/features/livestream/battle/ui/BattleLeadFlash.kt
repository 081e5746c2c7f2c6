/*
 * Reacts to a change of leading side, with the one-slot sides array remembering the last lead
 * between calls; a real switch sets leadState and runs a flash fade alongside a glow pulse.
 */
package live.vync.features.livestream.battle.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import live.vync.features.livestream.battle.BattleSide

internal suspend fun battleLeadFlash(
    scope: CoroutineScope,
    sides: Array<BattleSide?>,
    lead: BattleSide?,
    flash: Animatable<Float, AnimationVector1D>,
    glow: Animatable<Float, AnimationVector1D>,
    isSuppressed: Boolean,
    leadState: MutableState<BattleSide?>,
) {
    val previous = sides[0]
    // The first lead seen, or the same side again, gives no newLead.
    val newLead = lead?.takeIf { previous != null && previous != it }
    // A null lead keeps the stored side, so A, then null, then B still counts as a switch.
    if (lead != null) sides[0] = lead
    flash.snapTo(0f)
    glow.snapTo(0f)
    if (newLead == null || isSuppressed) return

    leadState.value = newLead
    scope.launch { leadFlashFade(flash) }

    glow.snapTo(0f)
    glow.animateTo(1f, spring(dampingRatio = 0.4f, stiffness = 380f))
    delay(700)
    glow.animateTo(0f, tween(durationMillis = 250))
}
