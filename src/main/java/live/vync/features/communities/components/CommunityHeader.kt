/*
 * Renders a community page header as one full-width column: an identity card, a line of two
 * tappable stats, and a tab bar tied to a pager. The caller owns all state, including the selected
 * tab, pager state, membership flags, collapse state and opacity, and this code only passes it and
 * the action callbacks down to child composables. After layout, the column's measured height goes
 * back through onHeightChanged, so a caller can size or offset other content against the header.
 */
@file:JvmName("CommunityHeaderKt")

package live.vync.features.communities.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import tabs.CommunityTab
import live.social.R
import live.vync.features.profile.components.PagerTabBar
import live.vync.features.profile.components.StatCardItem
import live.vync.features.profile.components.StatLine
import live.vync.features.profile.models.Community

@Composable
fun CommunityHeader(
    modifier: Modifier = Modifier,
    community: Community,
    selectedTab: Int,
    onTabSelected: (Int) -> Unit,
    pagerState: PagerState,
    headerOpacity: Float = 0f,
    isCollapsed: Boolean = false,
    showActions: Boolean = true,
    isOwner: Boolean = false,
    isMember: Boolean = false,
    isPending: Boolean = false,
    isJoining: Boolean = false,
    onEdit: () -> Unit = {},
    onJoin: () -> Unit = {},
    onShare: () -> Unit = {},
    onMembersClick: () -> Unit = {},
    onOpenChat: () -> Unit = {},
    onPostsClick: () -> Unit = {},
    onHeightChanged: ((Int) -> Unit)? = null,
    onCollapsedTap: (() -> Unit)? = null,
){
    Column(
        modifier = modifier
            .fillMaxWidth()
            .onGloballyPositioned { c -> onHeightChanged?.invoke(c.size.height) }
            .background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The status bar's top inset is read here and given to the identity card as a Dp value
        // with the collapse state and the optional collapsed-tap callback.
        val statusInset = WindowInsets.statusBars.asPaddingValues()
        val statusInsetTop = statusInset.calculateTopPadding()

        CommunityIdentityCard(
            community = community,
            isOwner = isOwner,
            isMember = isMember,
            isPending = isPending,
            isJoining = isJoining,
            showActions = showActions,
            onEdit = onEdit,
            onJoin = onJoin,
            onShare = onShare,
            onOpenChat = onOpenChat,
            modifier = Modifier.fillMaxWidth(),
            onCollapsedTap = onCollapsedTap,
            isCollapsed = isCollapsed,
            statusInsetTop = statusInsetTop,
        )

        // The stats below fall back when counts are null: posts show 0, and members use
        // memberCount, then followersCount, then 0, so a null memberCount with followersCount 12
        // shows 12.
        Spacer(Modifier.height(12.dp))

        // Stats row, drawn through a graphics layer driven by headerOpacity.
        val stats = listOf(
            StatCardItem(
                count = community.feedsCount ?: 0,
                label = stringResource(R.string.community_tab_posts),
                onClick = onPostsClick
            ),
            StatCardItem(
                count = (community.memberCount ?: community.followersCount ?: 0),
                label = stringResource(R.string.community_members),
                onClick = onMembersClick
            ),
        )
        // Alpha is 1 minus headerOpacity, so the default 0 leaves the stats fully visible and 0.25
        // gives alpha 0.75.
        StatLine(
            items = stats,
            modifier = Modifier
                .fillMaxWidth()
                .graphicsLayer { alpha = 1f - headerOpacity }
        )

        Spacer(Modifier.height(12.dp))

        // Tab navigation
        val labels = CommunityTab.entries.map { stringResource(it.titleResId) }
        // Labels follow the declaration order of CommunityTab.entries, so selectedTab is read as
        // an index into that order; the pager state and the tap callback are passed through
        // unchanged.
        PagerTabBar(
            labels = labels,
            selectedIndex = selectedTab,
            pagerState = pagerState,
            onTabSelected = onTabSelected,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
