/*
 * Draws a resource icon inside a filled circle. Each color comes from its explicit argument when
 * one is given; otherwise the `style` value picks a theme color role. The two color choices are
 * made independently, so a caller can override the tint and still get the background chosen by
 * `style`, or the other way round.
 */
package settings.atoms

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun SettingIcon(
    iconRes: Int,
    modifier: Modifier = Modifier,
    size: Dp = 24.dp,
    tint: Color? = null,
    background: Color? = null,
    style: SettingIconStyle = SettingIconStyle.Default
) {
    // A non-null `tint` always wins over `style`. Danger and Security resolve to the same
    // `onSurfaceVariant` color, so they look the same unless a caller overrides it.
    val computedTint = tint ?: when (style) {
        SettingIconStyle.Profile -> MaterialTheme.colorScheme.primary
        SettingIconStyle.Danger -> MaterialTheme.colorScheme.onSurfaceVariant
        SettingIconStyle.Security -> MaterialTheme.colorScheme.onSurfaceVariant
        SettingIconStyle.Default -> MaterialTheme.colorScheme.tertiary
    }
    
    // This follows the same rule as the tint: an explicit `background` wins. Danger and Security
    // again share `surfaceVariant`.
    val computedBackground = background ?: when (style) {
        SettingIconStyle.Profile -> MaterialTheme.colorScheme.primaryContainer
        SettingIconStyle.Danger -> MaterialTheme.colorScheme.surfaceVariant
        SettingIconStyle.Security -> MaterialTheme.colorScheme.surfaceVariant
        SettingIconStyle.Default -> MaterialTheme.colorScheme.tertiaryContainer
    }
    
    // The circle is 8 dp wider than the icon. With the default 24 dp icon the circle is 32 dp,
    // which leaves a 4 dp ring around the glyph.
    Box(
        modifier = modifier
            .size(size + 8.dp)
            .background(computedBackground, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // With `contentDescription` set to null, accessibility services treat the image as
        // decorative. The tint filter recolors the painter's pixels, so the icon's own colors do
        // not show.
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.size(size),
            colorFilter = ColorFilter.tint(computedTint)
        )
    }
}
