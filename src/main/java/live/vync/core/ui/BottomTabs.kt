/*
 * Builds a Material navigation bar tall enough to include the system navigation inset. It hands
 * the bar's background to BlurBackgroundDrawer, which blurs sharedLayer behind the bar when one is
 * given.
 */
package live.vync.core.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import live.vync.core.media.components.navigationBarBottomPadding
import live.vync.core.theme.LocalDarkTheme

val tabPadding = 24.dp
val dividerColor = Color(0xFF040404)
val tabBarHeight = 56.dp

@Composable
fun MaterialBottomTabs(
    modifier: Modifier = Modifier,
    sharedLayer: SharedBoundsLayer? = null,
    content: @Composable RowScope.() -> Unit,
) {
    val isDarkTheme = LocalDarkTheme.current
    val dividerColor = MaterialTheme.colorScheme.outlineVariant
    // The package-qualified name reaches the top-level colour, which the local dividerColor above
    // shadows.
    val baseColor = if (isDarkTheme) live.vync.core.ui.dividerColor else MaterialTheme.colorScheme.surface
    val platformNavBarHeight = navigationBarBottomPadding(WindowInsets)
    val layer = rememberGraphicsLayer()
    // This is the blur radius in pixels: 24dp at density 3 gives 72f.
    val radius = with(LocalDensity.current) { tabPadding.toPx() }

    NavigationBar(
        modifier = modifier
            .height(tabBarHeight + platformNavBarHeight.dp)
            .drawWithContent {
                // A new drawer is built on each draw pass, while the remembered layer is reused
                // across passes.
                BlurBackgroundDrawer(sharedLayer, layer, radius, dividerColor, baseColor).invoke(this)
            },
        containerColor = if (sharedLayer != null) Color.Transparent else baseColor.copy(alpha = 0.985f),
        contentColor = MaterialTheme.colorScheme.onSurface,
        tonalElevation = 0.dp,
        windowInsets = WindowInsets.navigationBars,
        content = content,
    )
}
