package app.chat.support

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Colours read from the Material theme for surfaces that have no colour of their own. */
object ThemeColors {
    /** The fill of an unselected tile or chip. */
    @Composable
    fun mutedBackground(theme: MaterialTheme): Color = theme.colorScheme.surfaceVariant

    /** The fill of the "Guess who?" pill on an anonymous post. */
    @Composable
    fun getGuessContainer(theme: MaterialTheme): Color = theme.colorScheme.secondaryContainer
}
