/*
 * Draws a 48 by 28 dp pill switch whose track color, thumb position and thumb icon all follow
 * `checked`. Tapping reports the inverted value through `onCheckedChange`. The switch keeps no
 * state of its own, so the caller must pass the new value back in before the thumb moves. The
 * thumb position is an animated fraction from 0 to 1, turned into pixels inside the offset lambda.
 */
package live.vync.features.profile.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import live.social.R

@Composable
fun PrivacyToggle(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Eases between 0 and 1 over 200 ms whenever `checked` flips, so the thumb slides instead of
    // jumping.
    val thumbOffset by animateFloatAsState(
        targetValue = if (checked) 1f else 0f,
        animationSpec = tween(durationMillis = 200),
        label = "thumb_offset",
    )

    val trackColor = if (checked) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surfaceVariant
    val thumbColor = Color.White

    // Clipping before background and clickable keeps the fill and the touch ripple inside the
    // rounded shape. A 14 dp radius on a 28 dp height gives fully round ends.
    Box(
        modifier = modifier
            .size(width = 48.dp, height = 28.dp)
            .clip(RoundedCornerShape(14.dp))
            .background(trackColor)
            .clickable(
                onClick = { onCheckedChange(!checked) },
            ),
    ) {
        Box(
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.CenterStart)
                // Slides the thumb along the track while the animation runs.
                .offset {
                    // At density 2.0, 20 dp is 40 px, so at fraction 0.5 the thumb sits 20 px
                    // right of its start. `toInt` truncates any fractional pixel.
                    IntOffset(
                        x = (thumbOffset * with(density) { 20.dp.toPx() }).toInt(),
                        y = 0,
                    )
                }
                .clip(CircleShape)
                .background(thumbColor),
            contentAlignment = Alignment.Center,
        ) {
            // The icon has no content description. When checked, its tint matches the track color.
            Image(
                painter = painterResource(id = if (checked) R.drawable.ic_checkmark else R.drawable.ic_close_alt),
                contentDescription = null,
                modifier = Modifier.size(12.dp),
                colorFilter = ColorFilter.tint(if (checked) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant),
            )
        }
    }

}
