/*
 * Draws a fixed 140dp-wide card as a centred column of rank, round avatar, name and score, spaced
 * 6dp apart. Only the border changes with rank: the front card gets a 2dp primary outline and the
 * others a 1dp outline in the theme's outline colour. Tapping anywhere on the card calls
 * onDetailsClick.
 */
package rewards.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import live.social.features.rewards.models.LeaderboardEntry

/**
 * One of the three stacked top cards of the leaderboard: rank, avatar, name and score. The card in
 * front ([isTopRank]) is outlined in the primary colour; a tap opens the entry's details.
 */
@Composable
fun LeaderboardCard(
    entry: LeaderboardEntry,
    rank: Int,
    isTopRank: Boolean,
    onDetailsClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The colour scheme is read once and reused for the background, the border and every text
    // colour below.
    val colors = MaterialTheme.colorScheme
    // One shape is shared by the clip, the background and the border, so their rounded edges line
    // up exactly.
    val shape = RoundedCornerShape(20.dp)
    // Modifier order matters here: clip comes before clickable, so the ripple stays inside the
    // rounded corners, and padding comes after clickable, so the 12dp inner margin is also
    // tappable.
    Column(
        modifier = modifier
            .width(140.dp)
            .clip(shape)
            .background(colors.surface, shape)
            .border(if (isTopRank) 2.dp else 1.dp, if (isTopRank) colors.primary else colors.outline, shape)
            .clickable(onClick = onDetailsClick)
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The rank is passed in separately rather than read from the entry, so rank 1 shows as
        // "#1".
        Text(text = "#$rank", color = colors.primary, style = MaterialTheme.typography.labelLarge, fontWeight = FontWeight.Bold)
        // The avatar is cropped to a 56dp circle; its surfaceVariant background shows until the
        // image draws. The description falls back to the username when there is no full name.
        AsyncImage(
            model = entry.user.resolvedAvatarUrl,
            contentDescription = entry.user.full_name ?: entry.user.username,
            modifier = Modifier.size(56.dp).clip(CircleShape).background(colors.surfaceVariant),
            contentScale = ContentScale.Crop,
        )
        // The full name is preferred, then the username; orEmpty shows an empty label when both
        // are null. One line with an ellipsis keeps a long name inside the fixed width.
        Text(
            text = entry.user.full_name ?: entry.user.username.orEmpty(),
            color = colors.onSurface,
            style = MaterialTheme.typography.bodyMedium,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // The score is shown with plain toString, without grouping or units.
        Text(text = entry.score.toString(), color = colors.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
    }
}
