package colors

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Text colour of a selected tab or option: the theme's full-contrast text colour. */
@Composable
fun MaterialTheme.selectedTextColor(): Color = colorScheme.onBackground
