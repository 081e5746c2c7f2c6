/*
 * Draws a stateless toggle switch: the caller owns checked and must pass back the value sent to
 * onCheckedChange for the switch to change. From checked and enabled it derives a 0..1 animated
 * thumb position, the track, thumb and icon colors, and which drawable the thumb shows.
 */
package settings.atoms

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
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import live.social.R

@Composable
fun SettingSwitch(
  checked: Boolean,
  onCheckedChange: (Boolean) -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  @Suppress("UNUSED_PARAMETER") size: SwitchSize = SwitchSize.Medium,
  @Suppress("UNUSED_PARAMETER")  style: SwitchStyle = SwitchStyle.Default,
) {
  // Every style resolves to the same accent color.
  val containerColor = MaterialTheme.colorScheme.primary
  val thumbColor =
    if (checked) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.surface
  // Starts at the target on first composition, then tweens over 200ms each time checked flips;
  // only the thumb's x offset reads it.
  val thumbOffset by animateFloatAsState(
    targetValue = if (checked) 1f else 0f, animationSpec = tween(200), label = "thumb_offset"
  )

  // Disabled keeps the checked/unchecked difference at half alpha, and the unchecked track uses
  // outline instead of surfaceVariant.
  val trackColor = if (!enabled) {
    if (checked) containerColor.copy(alpha = 0.5f)
    else MaterialTheme.colorScheme.outline.copy(alpha = 0.5f)
  } else {
    if (checked) containerColor else MaterialTheme.colorScheme.surfaceVariant
  }
  
  // Icon color for the disabled state
  val disabledIconColor = if (checked) {
    containerColor.copy(alpha = 0.5f)
  } else {
    MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f)
  }
  // Checked draws the accent on the onPrimary thumb; unchecked draws onSurfaceVariant on the
  // surface thumb.
  val iconColor = if (enabled) {
    if (checked) containerColor else MaterialTheme.colorScheme.onSurfaceVariant
  } else {
    disabledIconColor
  }

  // The scale modifier draws the switch at 80% around its center, but measured size is unchanged,
  // so it still takes 48x28dp in layout.
  Box(
    modifier = modifier.scale(0.8f, 0.8f),
    contentAlignment = Alignment.Center,
  ) {
    // A tap anywhere on the track reports the opposite of checked; with enabled false the
    // clickable ignores taps.
    Box(
      modifier =
        Modifier
          .size(48.dp, 28.dp)
          .clip(RoundedCornerShape(14.dp))
          .background(trackColor)
          .clickable(enabled = enabled) { onCheckedChange(!checked) },
      contentAlignment = Alignment.TopStart,
    ) {
      // The thumb's left edge moves from 0dp unchecked to 20dp checked, so when checked it spans
      // 20 to 44dp of the 48dp track.
      Box(
        modifier =
          Modifier
            .size(24.dp)
            .align(androidx.compose.ui.Alignment.CenterStart)
            .offset {
              // The offset lambda works in pixels: thumbOffset 0..1 maps to 0..20dp converted to
              // pixels, e.g. 0.5 gives 10dp.
              IntOffset(
                x = (0 + (thumbOffset * 20.dp.toPx())).toInt(),
                y = 0
              )
            }
            .clip(CircleShape)
            .background(thumbColor),
        contentAlignment = Alignment.Center,
      ) {
        // The drawable swaps at once when checked changes, while the thumb's position animates.
        Image(
          painter = painterResource(if (checked) R.drawable.ic_checkmark else R.drawable.social_x),
          contentDescription = null,
          modifier = Modifier.size(12.dp),
          colorFilter = ColorFilter.tint(iconColor),
        )
      }
    }
  }
}
