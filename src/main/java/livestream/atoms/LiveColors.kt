package livestream.atoms

import androidx.compose.ui.graphics.Color

/** The live accent: the ring around a live host's avatar and the dot beside a live section. */
val PillBackground = Color(0xFFFF2D55)
