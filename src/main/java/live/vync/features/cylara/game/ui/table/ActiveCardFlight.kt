package live.vync.features.cylara.game.ui.table

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import live.social.features.cylara.game.model.WireCard

/** A card in flight with its animated progress and rotation. */
data class ActiveCardFlight(
    val card: WireCard,
    val progress: Animatable<Float, AnimationVector1D>,
    val rotation: Animatable<Float, AnimationVector1D>,
)
