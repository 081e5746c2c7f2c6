package cards

import androidx.compose.ui.graphics.Color

/** The card table's felt: a dark green that white cards and the light seat names stand out on. */
val TableFieldBackground = Color(0xFF12352A)
