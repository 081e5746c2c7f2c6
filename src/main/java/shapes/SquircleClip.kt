package shapes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp

/** Clips to a rounded rectangle whose corners have the given [radius]. */
fun Modifier.squircleClip(radius: Dp): Modifier = clip(RoundedCornerShape(radius))
