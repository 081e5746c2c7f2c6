package live.vync.features.cylara.components.molecules

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The fill of a live room's sheets and bars, the same container colour as the room's mini pill. */
@Composable
fun cylaRaChromeColor(): Color = MaterialTheme.colorScheme.surfaceContainer
