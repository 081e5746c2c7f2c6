package live.vync.features.cylara.game.ui.table

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.ui.geometry.Offset
import live.social.features.cylara.game.model.WireCard

/** A card in flight with its animated centre (in root coordinates) and rotation. */
data class ActiveCardFlight(
    val card: WireCard,
    val position: Animatable<Offset, AnimationVector2D>,
    val rotation: Animatable<Float, AnimationVector1D>,
)
