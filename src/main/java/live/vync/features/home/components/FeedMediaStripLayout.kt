/*
 * Holds a height, optional widths and a scrolls flag for laying out media.
 */
package live.vync.features.home.components

import androidx.compose.ui.unit.Dp

internal data class FeedMediaStripLayout(
    val height: Int,
    val widths: List<Dp?>,
    val scrolls: Boolean
)
