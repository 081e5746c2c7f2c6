package modifiers

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Clips to a rectangle whose corners are rounded by [cornerRadius]. */
fun Modifier.roundedCorners(cornerRadius: Dp): Modifier = clip(RoundedCornerShape(cornerRadius))

/** [cornerRadius] in dp. */
fun Modifier.roundedCorners(cornerRadius: Int): Modifier = roundedCorners(cornerRadius.dp)

/** [cornerRadius] in dp. */
fun Modifier.roundedCorners(cornerRadius: Float): Modifier = roundedCorners(cornerRadius.dp)
