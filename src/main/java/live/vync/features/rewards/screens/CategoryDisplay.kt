/*
 * Pairs string resource IDs for a label and subtitle with an icon.
 */
package live.vync.features.rewards.screens

import androidx.compose.ui.graphics.vector.ImageVector

data class CategoryDisplay(
    val labelRes: Int,
    val icon: ImageVector,
    val subtitleRes: Int,
)
