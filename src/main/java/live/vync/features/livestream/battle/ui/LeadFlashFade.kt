package live.vync.features.livestream.battle.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

/** Fades the flash from half opacity down to transparent. */
internal suspend fun leadFlashFade(flash: Animatable<Float, AnimationVector1D>) {
    // Snapping first means a repeat call restarts the 700 ms fade at 0.5.
    flash.snapTo(0.5f)
    flash.animateTo(0f, tween(durationMillis = 700))
}
