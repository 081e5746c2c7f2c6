/*
 * Adds a click modifier that runs onClick with no ripple or press indication.
 */
package live.vync.features.messaging.components.atoms

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
fun Modifier.clickableNoIndication(onClick: () -> Unit): Modifier {
    // Remembered so the same interaction source is reused across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    return this.clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = onClick,
    )
}
