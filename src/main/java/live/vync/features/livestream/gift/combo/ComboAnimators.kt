/*
 * Holds three Animatable floats, each starting at 1, shared by combo layers.
 */
package live.vync.features.livestream.gift.combo

import androidx.compose.animation.core.Animatable

class ComboAnimators {
    val mainScale = Animatable(1f)
    val ringProgress = Animatable(1f)
    val startScale = Animatable(1f)
}
