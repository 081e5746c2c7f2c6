package app.cover

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The fixed sizes of the collapsing cover bars (profile and community screens): the collapsed
 * bar, its controls and the distances the collapse runs over.
 */
object VyncDimens {
    /** Height of the collapsed bar below the status bar. */
    val bottomBarHeight: Dp = 56.dp
    /** Distance over which the background wash fades in once the cover has collapsed. */
    val topBarHeight: Dp = 64.dp
    /** Inset the cover takes on each side as it collapses. */
    val iconPadding: Dp = 12.dp
    /** Distance over which the bar's title slides into place. */
    val sheetPeekHeight: Dp = 56.dp
    /** Where the bar's title rests once collapsed. */
    val bottomBarPadding: Dp = 8.dp
    /** Height of the top gradient below the status bar. */
    val fabSize: Dp = 56.dp
}
