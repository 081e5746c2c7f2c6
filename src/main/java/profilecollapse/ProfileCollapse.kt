package profilecollapse

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Height of the profile header once collapsed, below the status bar. */
val CollapsedHeaderHeight: Dp = 56.dp

/** Scroll distance at which the cover starts to fade. */
val CoverCollapseStart: Dp = 24.dp

/** Scroll distance at which the cover has faded out. */
val CoverCollapseEnd: Dp = 120.dp

/** Height of the scrim under the status bar, over the cover. */
val CoverScrimHeight: Dp = 56.dp

/**
 * The cover follows the header's scroll at half speed, up to [maxCollapsePx], and fades out
 * between [collapseStartPx] and [collapseEndPx]. The offset is read in the layer block, so a
 * scroll only redraws the layer.
 */
fun Modifier.collapsingCover(
    scrollOffset: () -> Float,
    maxCollapsePx: Float,
    collapseStartPx: Float,
    collapseEndPx: Float,
): Modifier = graphicsLayer {
    val offset = scrollOffset()
    translationY = offset.coerceIn(0f, maxCollapsePx) / 2f
    val range = collapseEndPx - collapseStartPx
    alpha = if (range <= 0f) 1f else 1f - ((offset - collapseStartPx) / range).coerceIn(0f, 1f)
}
