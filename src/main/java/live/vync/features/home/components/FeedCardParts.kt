/*
 * Pieces of a post card that draw from passed-in values and report taps through callbacks, with no
 * state of their own. FeedCardHeader draws the author line, FeedContent the title and clipped
 * text, and FeedCommunityLine the community name. The caller chooses which of them to place and in
 * what order.
 */
package live.vync.features.home.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import live.social.R
import live.social.features.home.models.CommunityDetails
import live.social.features.home.models.FeedLocation
import live.vync.core.ui.components.UserAvatar
import live.vync.features.auth.models.User

/**
 * A post's author line: avatar, name (or "Anonymous" for an anonymous post not yet revealed), when
 * it was posted ([createdAt], already formatted) and where; [onMenuSelect] adds a menu button.
 */
@Composable
fun FeedCardHeader(
    user: User?,
    createdAt: String,
    messageId: String?,
    location: FeedLocation?,
    onUserSelect: () -> Unit,
    isAnonymousUser: Boolean,
    revealAt: String?,
    isRevealed: Boolean,
    onMenuSelect: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    // The author is hidden while the post is anonymous and not revealed.
    val hidden = isAnonymousUser && !isRevealed
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // A hidden author gets no avatar url, and the avatar does not react to taps.
        UserAvatar(avatarUrl = if (hidden) null else user?.resolvedAvatarUrl, size = 32.dp, modifier = Modifier.clickable(enabled = !hidden, onClick = onUserSelect))
        Column(modifier = Modifier.weight(1f)) {
            // The name falls back from full name to username to empty; while the author is hidden
            // the anonymous label replaces it.
            Text(
                if (hidden) stringResource(R.string.feed_anonymous) else user?.full_name ?: user?.username.orEmpty(),
                style = MaterialTheme.typography.bodyMedium,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // The place prefers the location's name and falls back to its city.
            val place = location?.name ?: location?.city
            // A blank createdAt is dropped, so a lone place shows without a leading " · ".
            Text(
                listOfNotNull(createdAt.takeIf { it.isNotBlank() }, place).joinToString(" · "),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // The menu button shows only when a menu handler is passed.
        if (onMenuSelect != null) {
            IconButton(onClick = onMenuSelect, modifier = Modifier.size(32.dp)) { Icon(Icons.Default.MoreVert, contentDescription = null) }
        }
    }
}

/** A post's title and text, the text cut at [maxLines]; a tap opens the post. */
@Composable
fun FeedContent(
    title: String?,
    description: String,
    showDescription: Boolean,
    maxLines: Int,
    onFeedSelect: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The whole block, title included, opens the post on tap.
    Column(modifier = modifier.clickable(onClick = onFeedSelect), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // A null or blank title draws nothing.
        if (!title.isNullOrBlank()) {
            Text(title, style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.SemiBold)
        }
        // With showDescription false only the title shows; otherwise the text is cut with an
        // ellipsis after maxLines.
        if (showDescription) {
            Text(description, style = MaterialTheme.typography.bodyMedium, maxLines = maxLines, overflow = TextOverflow.Ellipsis)
        }
    }
}

/** The community a post was made in. */
@Composable
fun FeedCommunityLine(communityDetails: CommunityDetails, currentUserId: String?) {
    // A long community name stays on one line and ends in an ellipsis.
    Text(
        communityDetails.name,
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.primary,
        modifier = Modifier.fillMaxWidth(),
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}
