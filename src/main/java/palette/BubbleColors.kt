package palette

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Fills of chat bubbles: the viewer's own messages in the primary colour, others' on the surface variant. */
@Composable
fun MaterialTheme.outgoingBubbleColor(): Color = colorScheme.primary

@Composable
fun MaterialTheme.incomingBubbleColor(): Color = colorScheme.surfaceVariant
