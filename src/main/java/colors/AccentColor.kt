package colors

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The fill of the viewer's own media bubbles and the colour of links on others' bubbles. */
@Composable
fun MaterialTheme.accentColor(): Color = colorScheme.primary
