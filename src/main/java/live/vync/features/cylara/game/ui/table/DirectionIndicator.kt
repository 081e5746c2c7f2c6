/*
 * Draws a tinted row of three identical chevrons whose direction follows a boolean, flipping the
 * whole row by rotation and labelling it once for accessibility.
 */
package live.vync.features.cylara.game.ui.table

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import live.vync.core.theme.AppColors

/**
 * Shared by every chevron: the secondary theme colour at 75% opacity, computed once when the file
 * loads.
 */
private val indicatorColor = AppColors.Secondary.copy(alpha = 0.75f)

/**
 * Three chevrons in a row indicating a direction. Points right when
 * [expanded] is true; rotated 180° so the chevrons point left otherwise.
 */
@Composable
fun DirectionIndicator(
    expanded: Boolean,
    description: String,
    modifier: Modifier = Modifier,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top,
        modifier = modifier
            .rotate(if (expanded) 0f else 180f)
            .semantics(mergeDescendants = false) {
                // The row carries the only description, and the icons pass null, so accessibility
                // services read this text instead of three unlabeled arrows.
                contentDescription = description
            },
    ) {
        repeat(3) {
            // Because this icon is auto-mirrored, it flips in right-to-left layouts, so there the
            // expanded state points left and the collapsed state points right.
            Icon(
                Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null,
                tint = indicatorColor,
                modifier = Modifier.size(11.dp),
            )
        }
    }
}
