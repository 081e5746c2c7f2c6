package navbar

import androidx.compose.ui.unit.Dp

/**
 * Room kept for the bottom bar: [containerBottom] pads the whole screen above it (a bar that
 * takes its own space), [contentBottom] only lifts the controls drawn over the content (a
 * floating bar over the video).
 */
data class NavBarInsets(val containerBottom: Dp, val contentBottom: Dp)
