package live.vync.core.ui.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * The resolved geometry for avatar cosmetics: how far in from the edge each ring sits,
 * how thick the strokes are, and how much the image shrinks to make room.
 *
 * @property frameAt Distance from the avatar edge to the outer edge of the frame ring, or null when unframed.
 * @property ringAt Distance from the avatar edge to the outer edge of the aura ring, or null when unringed.
 */
data class AvatarDecoration(
    val stroke: Dp,
    val frameAt: Dp?,
    val ringAt: Dp?,
    val ringColor: Color,
    /** How much the image shrinks on each side so that nothing is drawn on top of it. */
    val imageInset: Dp
)
