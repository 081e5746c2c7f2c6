/*
 * Renders a profile's post, follower and following counts as a wrapping line of tappable
 * number-and-label pairs. ProfileStatCards pairs each count with a localized label and its click
 * callback, StatLine lays the pairs out, and InlineStat draws each one with the count shortened by
 * formatCount. formatCount picks the thousands or millions scale, and formatScaled cuts the value
 * to at most one decimal place.
 */
package live.vync.features.profile.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.theme.AppDimens
import live.vync.core.theme.AppTypography

private val StatLinePadding = AppDimens.cornerRadius

/** Tappable bold number followed by its label. */
@Composable
private fun InlineStat(
    count: Int,
    label: String,
    onClick: () -> Unit,
) {
    // Padding placed before clickable keeps the horizontal 6dp outside the tap area, while the
    // vertical 6dp placed after it enlarges the tappable region.
    Row(
        modifier = Modifier
            .padding(horizontal = 6.dp)
            .clickable(onClick = onClick)
            .padding(vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(5.dp),
    ) {
        Text(
            text = formatCount(count),
            style =
                AppTypography.current.bodyMedium.copy(
                    fontWeight = FontWeight.Bold,
                ),
            color = MaterialTheme.colorScheme.onSurface,
            maxLines = 1,
        )
        Text(
            text = label,
            style = AppTypography.current.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            maxLines = 1,
        )
    }
}

@Composable
fun ProfileStatCards(
    postCount: Int,
    followerCount: Int,
    followingCount: Int,
    onPostsClick: () -> Unit,
    onFollowersClick: () -> Unit,
    onFollowingClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The list order fixes the on-screen order: posts, then followers, then following.
    val items =
        listOf(
            StatCardItem(postCount, stringResource(R.string.profile_tab_posts), onPostsClick),
            StatCardItem(followerCount, stringResource(R.string.profile_followers), onFollowersClick),
            StatCardItem(followingCount, stringResource(R.string.profile_following), onFollowingClick),
        )
    StatLine(items, modifier)
}

/**
 * Compact inline stat line: primary number + secondary label
 * (posts / followers / following). Labels come from string resources,
 * numbers are shown in bold.
 */
@Composable
fun StatLine(
    items: List<StatCardItem>,
    modifier: Modifier = Modifier,
) {
    // Pairs that do not fit on one line wrap onto the next line, with 20dp between pairs and 4dp
    // between lines.
    FlowRow(
        modifier = modifier.padding(horizontal = StatLinePadding),
        horizontalArrangement = Arrangement.spacedBy(20.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        items.forEach { item ->
            InlineStat(item.count, item.label, item.onClick)
        }
    }
}

/** Formats a count as e.g. 999, 1.2K or 3M, truncating to one decimal. */
fun formatCount(count: Int): String =
    when {
        // Negative counts also land here and are printed unchanged.
        count < 1000 -> count.toString()
        count < 1_000_000 -> formatScaled(count, 1000, "K")
        else -> formatScaled(count, 1_000_000, "M")
    }

fun formatScaled(
    count: Int,
    divisor: Int,
    suffix: String,
): String {
    val whole = count / divisor
    // The remainder is truncated, not rounded, to one digit: 1_250_000 gives whole 1 and tenth
    // 250_000 * 10 / 1_000_000 = 2, so the result is 1.2M, and 999_999 gives 999.9K.
    val tenth = (count % divisor) * 10 / divisor
    // A zero tenth drops the decimal, so 3_050_000 prints as 3M rather than 3.0M.
    return if (tenth == 0) "$whole$suffix" else "$whole.$tenth$suffix"
}
