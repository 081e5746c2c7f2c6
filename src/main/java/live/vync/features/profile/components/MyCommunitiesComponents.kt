/*
 * Composables that show the user's communities: a full-width row for lists, a fixed-width tile for
 * horizontal strips, a section header with a count, and a message for a search with no matches.
 * The row and the tile both draw the community's avatar and name, and both use one private
 * member-count line. A tap anywhere on a row or tile calls its onClick. Callers supply outer
 * layout through the modifier.
 */
@file:JvmName("MyCommunitiesComponents")

package live.vync.features.profile.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography
import live.vync.core.ui.components.VyncAvatar
import live.vync.features.profile.models.Community

/** One community of the user's list: its image, name and member count; a tap opens it. */
@Composable
fun MyCommunityRow(community: Community, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // clickable comes before padding, so the 8dp vertical padding is part of the tap area.
    Row(
        modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // orEmpty turns a null image into a String, so the avatar always receives one.
        VyncAvatar(community.name, community.image.orEmpty(), 44.dp, look = null)
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the text the width left after the avatar and spacer, so a long name
        // ellipsizes instead of overflowing the row.
        Column(Modifier.weight(1f)) {
            Text(community.name, style = AppTypography.titleSmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
            MemberCount(community)
        }
    }
}

/** The card of a community in a horizontal row of the user's communities. */
@Composable
fun MyCommunityTile(community: Community, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The fixed 112dp width keeps tiles even in a strip, and the padding after clickable stays
    // tappable.
    Column(
        modifier.width(112.dp).clickable(onClick = onClick).padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        VyncAvatar(community.name, community.image.orEmpty(), 64.dp, look = null)
        Text(
            community.name,
            style = AppTypography.titleSmall,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.Center,
        )
        MemberCount(community)
    }
}

@Composable
private fun MemberCount(community: Community) {
    // The count falls back in order: memberCount null and followersCount 120 shows 120, and both
    // null shows 0.
    val members = community.memberCount ?: community.followersCount ?: 0
    // members is passed twice, once to pick the plural form and once as the format argument.
    Text(
        pluralStringResource(R.plurals.my_communities_members, members, members),
        style = AppTypography.bodySmall,
        color = AppColors.SlateGrey,
    )
}

/** The title of a section of the user's communities with how many it holds. */
@Composable
fun MyCommunitiesSectionHeader(title: String, count: Int, modifier: Modifier = Modifier) {
    Row(modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) pushes the count to the end edge, however short the title is.
        Text(title, style = AppTypography.titleSmall, fontWeight = FontWeight.SemiBold, modifier = Modifier.weight(1f))
        Text(count.toString(), style = AppTypography.bodySmall, color = AppColors.SlateGrey)
    }
}

/** Shown when a search of the user's communities matches none. */
@Composable
fun MyCommunitiesNoMatch(query: String, modifier: Modifier = Modifier) {
    // The query is inserted as a format argument into the no-match string.
    Text(
        stringResource(R.string.my_communities_no_match, query),
        modifier.fillMaxWidth().padding(24.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = AppTypography.bodyMedium,
        textAlign = TextAlign.Center,
    )
}
