/*
 * Draws one tappable row per community. A tap anywhere on the row passes the whole community to
 * onClick, while the trailing join button reports to onJoinClick on its own. The joined state is
 * read from the community itself, so the row shows whatever the caller's list holds until that
 * list is replaced.
 */
package live.vync.features.communities.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.discovery.SpacingTokens
import coil.compose.AsyncImage
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.features.communities.components.discovery.JoinButton
import live.vync.features.communities.components.discovery.formatCount
import live.vync.features.profile.models.Community

/** One community in the discovery lists: its picture, name and member count, and a join button. */
@Composable
fun CommunityListItem(
    community: Community,
    onClick: (Community) -> Unit,
    onJoinClick: (Community) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The clickable comes before the padding, so the padded edges of the row also open the
    // community.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick(community) }
            .padding(horizontal = SpacingTokens.screenPadding, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // No content description is given because the name text beside it already labels the row.
        // The surfaceVariant fill shows while the image loads or when it is null.
        AsyncImage(
            model = community.image,
            contentDescription = null,
            modifier = Modifier.size(48.dp).clip(CircleShape).background(MaterialTheme.colorScheme.surfaceVariant),
            contentScale = ContentScale.Crop,
        )
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the text column all the width the picture and join button leave. A long
        // name then ellipsizes on one line instead of pushing the button off screen.
        Column(Modifier.weight(1f)) {
            Text(
                text = community.name,
                style = AppTypography.currentTypography().bodyLarge,
                color = MaterialTheme.colorScheme.onSurface,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // The count falls back to followersCount, then to 0, so a row with neither shows a
            // zero count instead of hiding the line.
            Text(
                text = stringResource(R.string.total_members, formatCount(community.memberCount ?: community.followersCount ?: 0)),
                style = AppTypography.currentTypography().bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        // isFollowed is nullable, so null counts as not joined.
        JoinButton(joined = community.isFollowed == true, onClick = { onJoinClick(community) })
    }
}
