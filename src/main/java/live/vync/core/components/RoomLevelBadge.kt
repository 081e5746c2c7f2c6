package live.vync.core.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import live.social.R

/**
 * Small level pill rendered next to a name.
 *
 *  - `selector == null || <= 0` → hidden (returns immediately)
 *  - otherwise                  → pill tinted with the colors from
 *                                  [badgeColorsForLevel]
 *                                  and white bold text.
 *
 * @param selector null/0 hides the badge entirely; positive values
 *                 render with the level pill.
 * @param level    selects the pill colors; null falls back to level 1 colors.
 */
@Composable
fun RoomLevelBadge(
    selector: Int?,
    level: Int?,
    modifier: Modifier = Modifier,
    size: Dp = 18.dp,
    onClick: (() -> Unit)? = null,
) {
    // Hidden state
    if (selector == null || selector <= 0) return

    // Null level defaults to L1 colors.
    val effectiveLevel = level ?: 1

    // The outline and the text color follow the tier colors; only the fill is derived further
    // below.
    val baseColors = badgeColorsForLevel(effectiveLevel)
    val textColor = Color.White
    val outlineColor = baseColors.startColor

    val a11y = stringResource(R.string.room_level_a11y, selector)
    // A corner radius of half the height gives fully round ends, e.g. 18dp tall with a 9dp radius.
    val pillShape = RoundedCornerShape(size / 2)

    // Darkened, semi-transparent tone of the tier's end color.
    val bgFill = lerp(baseColors.endColor, Color.Black, 0.35f).copy(alpha = 0.6f)

    // The text is 60% of the badge height, e.g. 18dp gives 10.8sp.
    val fontSize = (size.value * 0.6f).sp

    // Clip comes before background and clickable so the fill and the ripple stay inside the pill.
    // Padding comes last so it sits inside the border and the click area.
    Row(
        modifier = modifier
            .testTag("room_level_badge")
            .semantics(mergeDescendants = false) { contentDescription = a11y }
            .height(size)
            .clip(pillShape)
            .background(bgFill)
            .border(1.dp, outlineColor, pillShape)
            .then(
                if (onClick != null) Modifier.clickable(
                    role = Role.Button,
                    onClick = onClick,
                    onClickLabel = stringResource(R.string.room_level_badge_open),
                )
                else Modifier,
            )
            .padding(horizontal = size * 0.35f),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Decorative only; the row's semantics already carry the spoken label.
        Icon(
            painter = painterResource(R.drawable.ic_mic),
            contentDescription = null,
            modifier = Modifier.size(size * 0.55f),
            tint = textColor,
        )
        // Shows the selector number, not the level. A line height equal to the font size keeps the
        // single line inside the fixed height.
        Text(
            text = stringResource(R.string.room_level_text, selector),
            style = TextStyle(
                color = textColor,
                fontSize = fontSize,
                fontWeight = FontWeight.Bold,
                lineHeight = fontSize,
            ),
            modifier = Modifier.padding(start = size * 0.15f),
            maxLines = 1,
        )
    }
}

/**
 * Compute an outer avatar ring (BorderStroke) for a given room-level
 * selector + level. Hidden when `selector == null || <= 0` or when the
 * level (null counts as 1) is below 2; otherwise uses the tier's start color.
 */
fun roomLevelBorder(
    selector: Int?,
    level: Int?,
): BorderStroke? {
    if (selector == null || selector <= 0) return null
    val effectiveLevel = level ?: 1
    // Level 1, or a null level, gets no ring even though the badge itself still shows.
    if (effectiveLevel < 2) return null
    val color = badgeColorsForLevel(effectiveLevel).startColor
    return BorderStroke(1.5.dp, color)
}
