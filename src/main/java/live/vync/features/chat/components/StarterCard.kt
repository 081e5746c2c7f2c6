/*
 * Holds the icon, title and subtitle for one starter card.
 */
package live.vync.features.chat.components

import androidx.compose.ui.graphics.vector.ImageVector

data class StarterCard(
    val icon: ImageVector,
    val title: String,
    val subtitle: String,
)
