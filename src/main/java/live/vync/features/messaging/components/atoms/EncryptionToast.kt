/*
 * Shows a small banner with a lock icon and fixed encryption text, visible on first composition,
 * which animates away after five seconds. Visibility lives in one remembered boolean. A
 * LaunchedEffect keyed on Unit runs once each time the composable enters composition and sets that
 * flag to false. AnimatedVisibility drives the fade and slide from the flag. Nothing sets the flag
 * back to true, so the banner shows again only if the composable leaves composition and later
 * re-enters it.
 */
package live.vync.features.messaging.components.atoms

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Encryption toast — notice that messages are end-to-end encrypted.
 *
 *
 * Starts visible and auto-dismisses after 5 seconds.
 */
@Composable
fun EncryptionToast(
    modifier: Modifier = Modifier,
) {
    // Survives recomposition but not leaving composition, so every fresh entry starts visible
    // again.
    var visible by remember { mutableStateOf(true) }

    // Auto-dismiss after 5s
    androidx.compose.runtime.LaunchedEffect(Unit) {
        // If the composable leaves composition before the five seconds pass, the effect's
        // coroutine is cancelled and the flag is never cleared.
        kotlinx.coroutines.delay(5_000)
        visible = false
    }

    // The lambda offset -it equals minus the content's full height, so on exit a 40px tall banner
    // slides from 0 up to -40 while fading over 300 ms.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn(tween(300)) + slideInVertically(tween(300)) { -it },
        exit = fadeOut(tween(300)) + slideOutVertically(tween(300)) { -it },
    ) {
        // Outer padding keeps the surface away from its container's edges, and the Row's padding
        // insets the content inside the surface.
        Surface(
            color = MaterialTheme.colorScheme.surfaceVariant,
            shape = MaterialTheme.shapes.medium,
            modifier = Modifier.padding(16.dp),
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null description marks the icon as decorative, since the text next to it
                // carries the message.
                Icon(
                    Icons.Outlined.Lock,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                Spacer(Modifier.width(8.dp))
                Text(
                    "Messages are end-to-end encrypted",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}
