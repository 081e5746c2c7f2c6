package glass

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** A frosted-glass chrome surface: clipped to [shape], a translucent white fill and a faint rim. */
fun Modifier.liquidGlass(shape: Shape): Modifier =
    clip(shape).background(Color.White.copy(alpha = 0.12f), shape).border(1.dp, Color.White.copy(alpha = 0.2f), shape)
