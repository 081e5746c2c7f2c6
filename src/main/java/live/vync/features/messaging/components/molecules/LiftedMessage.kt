/*
 * Holds a lifted message's bounds, whether it is the user's own, and an optional snapshot image.
 */
package live.vync.features.messaging.components.molecules

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ImageBitmap

data class LiftedMessage(
    val bounds: Rect,
    val isOwnMessage: Boolean,
    val snapshot: ImageBitmap?
)
