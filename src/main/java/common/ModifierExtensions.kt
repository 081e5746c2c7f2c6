package common

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Theme colours that the search tabs read. */
object ModifierExtensions {
    /** The fill and border of a selected search tab, under its white label. */
    @Composable
    fun accentColor(theme: MaterialTheme): Color = theme.colorScheme.primary
}
