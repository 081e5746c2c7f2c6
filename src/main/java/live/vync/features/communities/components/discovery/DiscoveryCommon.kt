/*
 * Turns counts and join state into small Discovery widgets: a section header with an optional
 * subtitle, a rounded join button, a click modifier that adds long-press only when asked, and a
 * compact number formatter. Colors and typography are read from the theme when each composable
 * runs. Nothing here holds state, so the caller supplies the joined flag and all click handlers.
 */
@file:JvmName("DiscoveryCommon")

package live.vync.features.communities.components.discovery

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.discovery.SpacingTokens
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.core.theme.LocalThemeColor
import kotlin.math.roundToInt

/*
 * Shared composables used across the Discovery screens of the
 * Communities module.
 */

@Composable
fun CommunitySectionHeader(
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null
) {
    // The caller's modifier comes first, so any padding or sizing it carries is applied outside
    // the token padding set here.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = SpacingTokens.horizontalPadding,
                top = SpacingTokens.topPadding,
                end = SpacingTokens.horizontalPadding,
                bottom = SpacingTokens.bottomPadding
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            color = MaterialTheme.colorScheme.onBackground,
            style = AppTypography.currentTypography().bodyLarge.copy(
                fontWeight = FontWeight.SemiBold
            )
        )
        // Only a null subtitle drops the gap; an empty string still adds the spacer and an empty
        // text line.
        if (subtitle != null) {
            Spacer(modifier = Modifier.height(SpacingTokens.smallGap))
            Text(
                text = subtitle,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = AppTypography.currentTypography().bodySmall
            )
        }
    }
}

@Composable
fun JoinButton(
    joined: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val shape = RoundedCornerShape(20.dp)
    // Joined shows an outline in the theme color. Not joined fills with the primary color, which
    // is why the label switches to white below.
    val baseModifier = if (joined) {
        Modifier.border(1.dp, LocalThemeColor.current, shape)
    } else {
        Modifier.background(MaterialTheme.colorScheme.primary)
    }
    // Clip comes before the border or background and before clickable, so the fill and the touch
    // ripple both stay inside the rounded shape.
    Box(
        modifier = modifier
            .height(32.dp)
            .defaultMinSize(minWidth = 72.dp)
            .clip(shape)
            .then(baseModifier)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = if (joined) stringResource(R.string.communities_joined) else stringResource(R.string.join),
            modifier = Modifier.padding(horizontal = 14.dp),
            color = if (joined) MaterialTheme.colorScheme.onSurface else Color.White,
            style = AppTypography.currentTypography().bodySmall.copy(
                fontWeight = FontWeight.Medium
            )
        )
    }
}

/**
 * Applies [androidx.compose.foundation.combinedClickable] only when a
 * long-press handler is supplied; otherwise uses [clickable].
 */
fun Modifier.clickableWithOptionalLongPress(
    onClick: () -> Unit,
    onLongClick: (() -> Unit)?
): Modifier {
    // With no long-press handler, plain clickable is used, so only a tap is handled.
    return if (onLongClick != null) {
        this.combinedClickable(onClick = onClick, onLongClick = onLongClick)
    } else {
        this.clickable(onClick = onClick)
    }
}

/**
 * Count formatting used by Discovery screens.
 * Produces compact whole-number counts like "12K" / "3M".
 * Values below 1,000 are rendered in full.
 */
fun formatCount(n: Int): String {
    // Negative numbers are also below 1000, so they come back unchanged.
    if (n < 1000) return n.toString()
    val units = listOf("", "K", "M", "B")
    var value = n.toDouble()
    var idx = 0
    // Each pass divides by 1000 and moves up one unit, stopping at B. For example, 12,345 becomes
    // 12.345 with index 1, which gives "12K".
    while (value >= 1000.0 && idx < units.lastIndex) {
        value /= 1000.0
        idx++
    }
    // The result is a whole number, and halves round up, so 1,500 becomes "2K" rather than "1.5K".
    var rounded = value.roundToInt()
    // Rounding up to 1000 rolls over into the next unit.
    if (rounded >= 1000 && idx < units.lastIndex) {
        idx++
        rounded = 1
    }
    return "$rounded${units[idx]}"
}
