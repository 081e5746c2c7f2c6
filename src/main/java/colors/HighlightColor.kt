package colors

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Colour of the selected choice in a bar of options: the theme's primary colour. */
@Composable
fun MaterialTheme.highlightColor(): Color = colorScheme.primary
