/*
 * Round mute toggle drawn over video: a 32 dp translucent black circle with a white volume icon.
 * The icon follows the muted flag, and tapping only calls onClick, so the caller owns the state
 * and must flip it for the icon to change.
 */
package live.vync.features.home.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import live.social.R

@Composable
fun FeedMuteButton(
    muted: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Remembered so the interaction source survives recomposition; with a null indication, taps
    // show no ripple.
    val interaction = remember { MutableInteractionSource() }
    // Clip comes before background so the dark fill is drawn as a circle rather than a square.
    Box(
        modifier = modifier
            .size(32.dp)
            .clip(CircleShape)
            .background(Color.Black.copy(alpha = 0.6f))
            .clickable(interactionSource = interaction, indication = null, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(
                if (muted) R.drawable.ic_volume_mute else R.drawable.ic_volume
            ),
            contentDescription = if (muted) "Unmute" else "Mute",
            modifier = Modifier.size(18.dp),
            colorFilter = ColorFilter.tint(Color.White)
        )
    }
}
