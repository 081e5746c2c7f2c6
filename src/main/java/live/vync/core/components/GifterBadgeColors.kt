package live.vync.core.components

import androidx.compose.ui.graphics.Color

/** The two ends of a gifter badge's horizontal gradient ([badgeColorsForLevel]). */
data class GifterBadgeColors(val startColor: Color, val endColor: Color)
