package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Theme colours of the chat's gestures. */
object GestureColors {
    /** The reply icon's disc once a swipe has gone far enough to reply on release. */
    @Composable
    fun armedReplyColor(theme: MaterialTheme): Color = theme.colorScheme.primary
}
