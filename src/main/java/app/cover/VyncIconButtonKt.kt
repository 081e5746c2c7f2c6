/*
 * Draws a circular, clickable icon button that shows either a vector image or a drawable resource,
 * and uses the label as the accessibility description. The Surface handles the click, the enabled
 * state, the circle shape and the container color, while a centered Box holds the icon.
 */
package app.cover

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * If both icon and iconRes are set, the vector icon wins. If neither is set, the surface is drawn
 * empty but stays clickable.
 */
@Composable
fun VyncIconButton(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    iconRes: Int? = null,
    icon: ImageVector? = null,
    enabled: Boolean = true,
    containerColor: Color = MaterialTheme.colorScheme.surfaceVariant,
    contentColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    iconSize: Dp = 24.dp,
    size: Dp = 48.dp
) {
    // minimumInteractiveComponentSize comes before size, so the touch target keeps the Material
    // minimum even when size is smaller. For example, size = 32.dp still gets a larger touch area.
    Surface(
        onClick = onClick,
        modifier = modifier
            .minimumInteractiveComponentSize()
            .size(size),
        enabled = enabled,
        shape = CircleShape,
        color = containerColor
    ) {
        Box(contentAlignment = Alignment.Center) {
            when {
                icon != null -> Icon(
                    imageVector = icon,
                    contentDescription = label,
                    modifier = Modifier.size(iconSize),
                    tint = contentColor
                )

                // ColorFilter.tint recolors every drawn pixel to contentColor, so a multicolor
                // drawable is shown in a single color.
                iconRes != null -> Image(
                    painter = painterResource(id = iconRes),
                    contentDescription = label,
                    modifier = Modifier.size(iconSize),
                    colorFilter = ColorFilter.tint(contentColor)
                )
            }
        }
    }
}
