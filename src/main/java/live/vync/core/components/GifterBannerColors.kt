/*
 * Holds a gifter banner's background brush and its border colour.
 */
package live.vync.core.components

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

data class GifterBannerColors(val ground: Brush, val border: Color)
