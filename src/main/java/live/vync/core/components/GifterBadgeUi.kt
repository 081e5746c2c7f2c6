/*
 * Supplies the gifter badge pill and two colour lookups. GifterBadge turns an optional level into
 * a gradient through badgeColorsForLevel and draws the count inside a rounded box.
 * gifterBannerColors gives a banner gradient and a border colour for levels 1 to 3, with higher
 * levels sharing the third set.
 */
package live.vync.core.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import live.social.R

/**
 * Gifter badge pill:
 *  - horizontal gradient of the level's colors, height = size, fully-rounded
 *    corners, horizontal padding = size * 0.4.
 *  - Text: font size and line height = size * 0.62, bold white at 96% alpha,
 *    single line.
 *  - Renders nothing when [badgeCount] is null or <= 0.
 */
@Composable
fun GifterBadge(
    badgeCount: Int?,
    level: Int?,
    modifier: Modifier = Modifier,
    size: Dp = 16.dp,
) {
    // A null or non-positive count returns before any resource lookup or layout, so the badge then
    // takes no space at all.
    if (badgeCount == null || badgeCount <= 0) return
    // A null level becomes 1, and badgeColorsForLevel sends 1 to its else branch, so null, 0 and
    // -5 all share the same colours.
    val tier = badgeColorsForLevel(level ?: 1)
    val a11yLabel = stringResource(R.string.gifter_badge_a11y, badgeCount)

    // Order matters: the clip comes before the background so the gradient is cut to the pill
    // shape, and padding comes last so it insets the text, not the painted area. With the default
    // 16.dp the corner radius is 8.dp, which makes semicircular ends, and the horizontal padding
    // is 6.4.dp.
    Box(
        modifier = modifier
            .testTag("gifter_badge")
            .semantics { contentDescription = a11yLabel }
            .height(size)
            .clip(RoundedCornerShape(size / 2))
            .background(
                brush = Brush.horizontalGradient(
                    listOf(tier.startColor, tier.endColor),
                ),
            )
            .padding(horizontal = size * 0.4f),
        contentAlignment = Alignment.Center,
    ) {
        // Font size and line height both use size.value * 0.62, so 16.dp gives 9.92.sp for each.
        Text(
            text = stringResource(R.string.gifter_badge_text, badgeCount),
            maxLines = 1,
            style = TextStyle(
                color = Color.White.copy(alpha = 0.96f),
                fontSize = (size.value * 0.62f).sp,
                fontWeight = FontWeight.Bold,
                lineHeight = (size.value * 0.62f).sp,
            ),
        )
    }
}

/** Banner colors for a gifter level (capped at 3), or null when the level is <= 0. */
fun gifterBannerColors(level: Int): GifterBannerColors? {
    // Levels of zero or below have no banner and return null.
    if (level <= 0) return null
    // Levels above 3 are capped, so 3, 4 and 99 all reach the else branch.
    return when (level.coerceAtMost(3)) {
        1 -> GifterBannerColors(
            Brush.horizontalGradient(listOf(Color(0x662FB8A6), Color(0x331B8C9C))),
            Color(0xFF2FB8A6),
        )
        2 -> GifterBannerColors(
            Brush.horizontalGradient(listOf(Color(0x668B5CF6), Color(0x335B4FD6))),
            Color(0xFF8B5CF6),
        )
        else -> GifterBannerColors(
            Brush.horizontalGradient(listOf(Color(0x66F5B301), Color(0x33E07B00))),
            Color(0xFFF5B301),
        )
    }
}

/** Badge gradient colors for a gifter level, clamped to 1..7. */
fun badgeColorsForLevel(level: Int): GifterBadgeColors =
    when (level.coerceIn(1, 7)) {
        // The level is clamped first: 0 or below becomes 1 and takes the else colours, and 8 or
        // more uses level 7's.
        2 -> GifterBadgeColors(Color(0xFF2FA37A), Color(0xFF1B7F8C))
        3 -> GifterBadgeColors(Color(0xFF3B82F6), Color(0xFF5B4FD6))
        4 -> GifterBadgeColors(Color(0xFFA855F7), Color(0xFFD6338F))
        5 -> GifterBadgeColors(Color(0xFFF5B301), Color(0xFFE07B00))
        6 -> GifterBadgeColors(Color(0xFFF43F5E), Color(0xFFB91C1C))
        7 -> GifterBadgeColors(Color(0xFF22D3EE), Color(0xFF7C3AED))
        else -> GifterBadgeColors(Color(0xFF7A8696), Color(0xFF55606F))
    }
