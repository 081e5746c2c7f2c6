package live.vync.features.cylara.components.molecules

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The theme's colour for text and icons drawn on its surface. */
@Composable
fun MaterialTheme.getOnSurfaceColor(): Color = colorScheme.onSurface
