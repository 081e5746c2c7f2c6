package bubble

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The fill of the viewer's own share bubbles. */
@Composable
fun MaterialTheme.ownBubbleColor(): Color = colorScheme.primary

/** Clips a share bubble to corners rounded by [cornerRadius] dp, before its fill is drawn. */
fun Modifier.bubblePadding(cornerRadius: Int): Modifier = clip(RoundedCornerShape(cornerRadius.dp))
