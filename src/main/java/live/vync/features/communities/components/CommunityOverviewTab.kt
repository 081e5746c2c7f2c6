/*
 * Renders a community's overview tab as one vertically scrolling column of panels, with a divider
 * between each pair of panels. CommunityOverviewTab decides which panels appear and in what order:
 * owner tools, purpose, recent posts and members. RecentPostsPanel chooses between a spinner, an
 * empty message and up to five rows drawn by RecentPostRow, which uses CountGlyph for like and
 * comment counts. The scroll offset and the scroll direction are reported to the caller through
 * callbacks while the user scrolls.
 */
package live.vync.features.communities.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import live.social.R
import live.vync.core.theme.AppDimens
import live.vync.core.theme.LocalThemeColor
import live.vync.core.theme.AppTypography.currentTypography as getAppTypography
import live.social.features.home.models.Feed
import live.social.features.home.models.hasSomethingToShow
import live.social.features.home.models.isRepost
import live.social.features.home.models.rowText
import live.social.features.home.models.rowThumbnail
import live.vync.features.profile.components.ProfilePanel
import live.vync.features.profile.components.formatCount
import live.vync.features.profile.models.Community

/**
 * Edge length of the square post thumbnail in RecentPostRow.
 */
private val thumbnailSize = 48.dp
/**
 * Diameter of each circular member avatar in MembersPanel.
 */
private val avatarSize = 40.dp

/**
 * Holds no state besides the scroll position: all data arrives as parameters and every action
 * leaves through a callback. onScrollValueChange defaults to a no-op, and when onScrollingUpChange
 * is null only the offset is reported.
 */
@Composable
fun CommunityOverviewTab(
    community: Community,
    feeds: List<Feed>,
    isLoading: Boolean,
    showOwnerPanel: Boolean,
    onFinishSetup: () -> Unit,
    showFinishSetup: Boolean,
    onFinishSetupDismiss: () -> Unit,
    onSettings: () -> Unit,
    onEdit: () -> Unit,
    onPurpose: () -> Unit,
    onSocialLinks: () -> Unit,
    onViewAllPostsClick: () -> Unit,
    onFeedClick: (String) -> Unit,
    onViewAllMembersClick: () -> Unit,
    onScrollValueChange: (Float) -> Unit = {},
    onScrollingUpChange: ((Boolean) -> Unit)? = null,
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier
) {
    // The same instance keys the LaunchedEffect and drives the Column's verticalScroll, so the
    // collector below always observes the scroll position that is actually shown.
    val scrollState = rememberScrollState()

    // Reports the scroll offset and whether the user is scrolling up
    LaunchedEffect(scrollState) {
        // Starts at 0 to match a fresh scroll state, so the first nonzero offset counts as
        // scrolling down.
        var lastScrollValue = 0
        // snapshotFlow emits the current offset first and then a new value each time the offset
        // changes.
        snapshotFlow { scrollState.value }.collect { currentScroll ->
            onScrollValueChange(currentScroll.toFloat())
            // The direction is reported only when the offset really moved, so the initial emission
            // of 0 is skipped. For example, offsets 0, 120, 90 report false at 120 (down) and then
            // true at 90 (up).
            if (currentScroll != lastScrollValue) {
                onScrollingUpChange?.invoke(currentScroll < lastScrollValue)
                lastScrollValue = currentScroll
            }
        }
    }

    // A non-blank purpose wins. A null or blank purpose falls back to the overview, and if both
    // are null or blank the purpose panel is left out.
    val displayPurpose =
        community.purpose?.takeIf { it.isNotBlank() } ?: community.overview?.takeIf { it.isNotBlank() }

    // Used here only to decide whether the members panel appears; MembersPanel reads sampleMembers
    // again on its own.
    val members = community.sampleMembers ?: emptyList()

    // Panels are gathered as composable lambdas before layout so the loop below can tell which
    // panel comes first and draw dividers only between panels. The order is owner, purpose, recent
    // posts, members.
    val panels = buildList<@Composable () -> Unit> {
        if (showOwnerPanel) {
            add {
                CommunityOwnerPanel(
                    showFinishSetup = showFinishSetup,
                    onFinishSetup = onFinishSetup,
                    onFinishSetupDismiss = onFinishSetupDismiss,
                    onSettings = onSettings,
                    onEdit = onEdit,
                    onPurpose = onPurpose,
                    onSocialLinks = onSocialLinks
                )
            }
        }
        if (displayPurpose != null) {
            add {
                ProfilePanel {
                    CommunityPanelTitle(text = stringResource(R.string.community_purpose))
                    Text(
                        text = displayPurpose,
                        style = getAppTypography().bodyMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }
        }

        // Added unconditionally, so the list is never empty and this panel handles its own loading
        // and empty states.
        add {
            RecentPostsPanel(
                feeds = feeds,
                isLoading = isLoading,
                onViewAllPostsClick = onViewAllPostsClick,
                onFeedClick = onFeedClick
            )
        }

        if (members.isNotEmpty()) {
            add {
                MembersPanel(
                    community = community,
                    onViewAllMembersClick = onViewAllMembersClick
                )
            }
        }
    }

    // The padding modifiers come after verticalScroll, so the contentPadding insets, the
    // horizontal inset and the extra 16.dp on top all sit inside the scrolled content and move
    // with it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(top = contentPadding.calculateTopPadding(), bottom = contentPadding.calculateBottomPadding())
            .padding(horizontal = AppDimens.cornerRadius)
            .padding(top = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // A divider goes before every panel except the first. With three panels the column holds
        // panel, divider, panel, divider, panel, and each child is 16.dp apart because of
        // spacedBy.
        panels.forEachIndexed { index, panel ->
            if (index > 0) {
                HorizontalDivider(thickness = 1.dp, color = LocalThemeColor.current)
            }
            panel()
        }
        // Adds 8.dp at the end, on top of the 16.dp spacedBy gap that comes before it.
        Spacer(modifier = Modifier.height(8.dp))
    }
}

/**
 * Shows a header row with a title and a view-all link, then a row of avatars. Both the link and a
 * tap anywhere on the avatar row call onViewAllMembersClick.
 */
@Composable
private fun MembersPanel(
    community: Community,
    onViewAllMembersClick: () -> Unit
) {
    ProfilePanel {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CommunityPanelTitle(text = stringResource(R.string.community_members))
            Text(
                text = stringResource(R.string.profile_overview_view_all),
                style = getAppTypography().bodyMedium,
                color = MaterialTheme.colorScheme.primary,
                modifier = Modifier.clickable { onViewAllMembersClick() }
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onViewAllMembersClick() },
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val members = community.sampleMembers ?: emptyList()
            // At most eight avatars are shown. Eight 40.dp circles with seven 8.dp gaps need
            // 376.dp of width.
            members.take(8).forEach { member ->
                Box(
                    modifier = Modifier
                        .size(avatarSize)
                        .clip(CircleShape)
                        .background(MaterialTheme.colorScheme.surfaceVariant),
                    contentAlignment = Alignment.Center
                ) {
                    // A blank URL is treated like a missing one, so the member shows an initial
                    // instead of an image request.
                    val avatarUrl = member.avatarUrl?.takeIf { it.isNotBlank() }
                    if (avatarUrl != null) {
                        AsyncImage(
                            model = avatarUrl,
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop
                        )
                    } else {
                        // Shows the first character of the username in upper case; a null username
                        // shows a question mark.
                        val initial = (member.username ?: "?").take(1).uppercase()
                        Text(
                            text = initial,
                            style = getAppTypography().bodyMedium.copy(fontWeight = FontWeight.SemiBold),
                            color = MaterialTheme.colorScheme.primary
                        )
                    }
                }
            }
        }
    }
}

/**
 * The view-all link appears only when feeds is non-empty, so an empty or still-loading panel
 * offers no way to open the full list.
 */
@Composable
private fun RecentPostsPanel(
    feeds: List<Feed>,
    isLoading: Boolean,
    onViewAllPostsClick: () -> Unit,
    onFeedClick: (String) -> Unit
) {
    ProfilePanel {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CommunityPanelTitle(text = stringResource(R.string.profile_overview_recent_posts))
            if (feeds.isNotEmpty()) {
                Text(
                    text = stringResource(R.string.profile_overview_view_all),
                    style = getAppTypography().bodyMedium,
                    color = MaterialTheme.colorScheme.primary,
                    modifier = Modifier.clickable { onViewAllPostsClick() }
                )
            }
        }
        when {
            // The spinner shows only while loading with nothing yet to show. If feeds already has
            // items during a reload, the existing rows stay on screen.
            isLoading && feeds.isEmpty() -> {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(80.dp),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            }
            // Reached only when feeds is empty and loading has finished.
            feeds.isEmpty() -> {
                Text(
                    text = stringResource(R.string.community_no_posts),
                    style = getAppTypography().bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
            else -> {
                // The filter runs before take(5), so feeds with nothing to show do not use up any
                // of the five slots. The empty message is chosen from the unfiltered list, so if
                // no feed passes the filter the panel shows only its header.
                feeds.filter { it.hasSomethingToShow() }
                    .take(5)
                    .forEach { feed ->
                        RecentPostRow(
                            feed = feed,
                            onClick = { onFeedClick(feed.id) }
                        )
                    }
            }
        }
    }
}

/**
 * Lays out an optional thumbnail next to a text column. The column holds a repost marker, up to
 * two lines of text and the like and comment counts, and a tap anywhere on the row calls onClick.
 */
@Composable
private fun RecentPostRow(
    feed: Feed,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() },
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        val text = feed.rowText()
        val thumbnailUrl = feed.rowThumbnail()
        // With no thumbnail, the text column starts at the left edge and takes the whole width.
        if (thumbnailUrl != null) {
            AsyncImage(
                model = thumbnailUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(thumbnailSize)
                    .clip(RoundedCornerShape(8.dp))
                    .background(MaterialTheme.colorScheme.surfaceVariant),
                contentScale = ContentScale.Crop
            )
        }
        // weight(1f) gives the column all the width left after the thumbnail and the 12.dp gap.
        // Long text therefore wraps and ends in an ellipsis instead of pushing past the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The marker appears only for reposts, above the post text.
            if (feed.isRepost()) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_repost),
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                    Text(
                        text = stringResource(R.string.profile_overview_reposted),
                        style = getAppTypography().bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }
            // If rowText returns null, only the marker (if any) and the counts are shown.
            if (text != null) {
                Text(
                    text = text,
                    style = getAppTypography().bodyMedium,
                    color = MaterialTheme.colorScheme.onBackground,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null like or comment count is shown as 0.
                CountGlyph(R.drawable.ic_heart, feed.likes ?: 0)
                CountGlyph(R.drawable.ic_comment, feed.comments ?: 0)
            }
        }
    }
}

/**
 * Draws a 14.dp tinted icon next to the count, with the number text produced by formatCount.
 */
@Composable
private fun CountGlyph(iconRes: Int, count: Int) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
        Text(
            text = formatCount(count),
            style = getAppTypography().bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}
