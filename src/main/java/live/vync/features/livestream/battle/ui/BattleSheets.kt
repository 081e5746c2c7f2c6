package live.vync.features.livestream.battle.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import kotlinx.coroutines.delay

internal suspend fun animateBattleButton(waves: Int, instant: Boolean, scale: Animatable<Float, AnimationVector1D>) {
    // Zero waves or instant mode snaps to rest scale without pulsing.
    if (waves == 0 || instant) {
        scale.snapTo(1f)
        return
    }
    // Five rounds of pulses, each round followed by a pause.
    repeat(5) {
        repeat(waves) {
            scale.animateTo(1.06f, androidx.compose.animation.core.tween(450, easing = FastOutSlowInEasing))
            scale.animateTo(1f, androidx.compose.animation.core.tween(450, easing = FastOutSlowInEasing))
        }
        // Each round lasts waves × 900 ms plus this 8 s pause, so two waves give 9.8 s.
        delay(8000)
    }
}
