/*
 * Holds only fixed Dp values and no state. Many tokens share a value: 16 dp for edges and
 * paddings, 12 dp for gaps, 4 dp for text spacing. Each token is still a separate property, so
 * changing one leaves the others as they are.
 */
package app.discovery

import androidx.compose.ui.unit.dp

/** Spacing and sizes of the communities discovery screen, in dp. */
object SpacingTokens {
    val edge = 16.dp
    val screenPadding = 16.dp
    val screenHorizontalPadding = 16.dp
    val horizontalPadding = 16.dp
    val paddingHorizontal = 16.dp
    val paddingVertical = 12.dp
    val contentPadding = 16.dp
    val rowPadding = 16.dp
    val topPadding = 16.dp
    val bottomPadding = 8.dp
    val sectionSpacing = 24.dp
    val headerSpacing = 12.dp
    val contentSpacing = 12.dp
    val itemSpacing = 12.dp
    val pageSpacing = 12.dp
    val titleSpacing = 4.dp
    val subtitleSpacing = 4.dp
    val textSpacing = 4.dp
    val timeSpacing = 4.dp
    val smallGap = 8.dp
    val cornerRadius = 16.dp
    val carouselHeight = 200.dp
    val cardWidth = 160.dp
    val coverHeight = 96.dp
    val categoryCardWidth = 120.dp
    val iconContainerSize = 40.dp
    val iconSize = 20.dp
    val dotSize = 6.dp
}
