package live.vync.features.cylara.components.molecules

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Colour of primary text (names, values) on the theme's surfaces. */
@Composable
fun MaterialTheme.primaryTextColor(): Color = colorScheme.onSurface
