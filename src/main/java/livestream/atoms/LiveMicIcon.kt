/*
 * Draws the filled Material microphone, tinted by the caller.
 */
package livestream.atoms

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The microphone mark of an audio room, in [tint]. */
@Composable
fun LiveMicIcon(tint: Color, modifier: Modifier = Modifier) {
    // A null contentDescription means screen readers skip the icon.
    Icon(imageVector = Icons.Filled.Mic, contentDescription = null, tint = tint, modifier = modifier)
}
