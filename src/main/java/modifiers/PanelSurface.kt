package modifiers

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/** A floating panel's surface: clipped to [shape] and filled dark enough to keep its text readable over video. */
fun Modifier.panelSurface(shape: Shape): Modifier = clip(shape).background(Color(0xE621212E), shape)
