/*
 * Shows the assistant as writing. Three 8 dp dots sit in an assistant turn row, and each dot's
 * alpha pulses between 0.3 and 1. All three pulses run on one shared infinite transition. The dots
 * start 150 ms apart, so the pulse moves across them from the first dot to the last.
 */
package live.vync.features.chat.components

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp

/** The assistant is writing: its mark and three pulsing dots, each a beat behind the one before. */
@Composable
fun TypingIndicator() {
    // One transition drives all three dot animations, so they share one clock.
    val transition = rememberInfiniteTransition(label = "typing")
    AssistantTurnRow {
        // This overrides the row's top alignment for this child only, so the dots are centred
        // against the 28 dp mark.
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp), modifier = Modifier.align(androidx.compose.ui.Alignment.CenterVertically)) {
            // Index 0, 1 and 2 gives delays of 0, 150 and 300 ms before each 600 ms fade. Reverse
            // mode fades each dot back down instead of jumping straight to 0.3.
            repeat(3) { index ->
                val alpha by transition.animateFloat(
                    initialValue = 0.3f,
                    targetValue = 1f,
                    animationSpec = infiniteRepeatable(tween(600, delayMillis = index * 150), RepeatMode.Reverse),
                    label = "dot$index",
                )
                // Alpha comes before background in the chain, so it fades the drawn circle.
                Box(
                    Modifier.size(8.dp).alpha(alpha)
                        .background(MaterialTheme.colorScheme.onSurfaceVariant, CircleShape)
                )
            }
        }
    }
}
