/*
 * Builds a profile header as one full-width column: a top card, a row of stat cards, an optional
 * line for followers you also follow, and a tab bar. All state and callbacks come from the caller
 * and are passed down to these child composables. The header reports its measured height through
 * onHeaderPositioned after each layout. Two lambdas drive scroll effects. expandedFraction is
 * handed to the card as its scrollOffset, and scrollOffset sets the alpha of the stat cards and
 * the followed-by line.
 */
package live.vync.features.profile.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import live.vync.features.auth.models.User
import live.vync.features.profile.viewmodel.ProfileTab

/**
 * Kotlin default expressions may read earlier parameters, so tabs picks the self or other tab set
 * from isSelf and onBlockClick falls back to onUnfollowClick. With the 1f defaults for
 * scrollOffset and expandedFraction, the faded parts stay fully opaque.
 */
@Composable
fun ProfileHeader(
    user: User,
    tabIndex: Int,
    onTabChange: (Int) -> Unit,
    pagerState: PagerState,
    scrollOffset: () -> Float = { 1f },
    expandedFraction: () -> Float = { 1f },
    isCoverVisible: Boolean = true,
    isFollowing: Boolean = false,
    isSelf: Boolean = false,
    tabs: List<ProfileTab> = if (isSelf) ProfileTab.selfTabs else ProfileTab.otherTabs,
    onMessageClick: () -> Unit = {},
    onFollowClick: () -> Unit = {},
    onUnfollowClick: () -> Unit = {},
    onBlockClick: () -> Unit = onUnfollowClick,
    onReportClick: () -> Unit = {},
    onShareClick: () -> Unit = {},
    isBlocked: Boolean = false,
    isMuted: Boolean = false,
    isRestricted: Boolean = false,
    isNotificationsOn: Boolean = false,
    onNotificationsClick: () -> Unit = {},
    isPinned: Boolean = false,
    isVerified: Boolean = false,
    showAvatarBadge: Boolean = true,
    isOnline: Boolean = false,
    onPostsClick: () -> Unit = {},
    onFollowersClick: () -> Unit = {},
    onFollowingClick: () -> Unit = {},
    onFollowedByClick: () -> Unit = {},
    onTagClick: (String) -> Unit = {},
    onMentionClick: (String) -> Unit = {},
    onHashtagClick: (String) -> Unit = {},
    onHeaderActionClick: () -> Unit = {},
    onDismiss: (() -> Unit)? = null,
    onStatsClick: () -> Unit = {},
    onEditCoverClick: () -> Unit = {},
    onFollowingListClick: () -> Unit = {},
    onHeaderPositioned: ((Int) -> Unit)? = null,
    onEditClick: () -> Unit = {},
    onQrClick: () -> Unit = {},
    onSettingsClick: () -> Unit = {},
    onLinkClick: (String) -> Unit = {},
    isFollowLoading: Boolean = false,
    isFollowedBy: Boolean = false,
    modifier: Modifier = Modifier
) {
    // wrapContentHeight lets the box take exactly the column's height, so the reported height
    // matches what is drawn.
    Box(modifier = modifier.fillMaxWidth().wrapContentHeight()) {
        Column(
            modifier =
                Modifier.fillMaxWidth()
                    .onGloballyPositioned { coords ->
                        val h = coords.size.height
                        // The height is in pixels, from the layout size, not in dp. It is sent
                        // again whenever the column is repositioned, so the callback should handle
                        // repeated calls. A null callback skips reporting.
                        onHeaderPositioned?.invoke(h)
                    }
                    .background(MaterialTheme.colorScheme.background)
        ) {
            // The status bar's top inset is read as a Dp during composition and passed to the card
            // as topInset, so the card can keep its content below the status bar.
            val statusBarHeight = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()

            // The card's search action is wired to onStatsClick and its more action to
            // onHeaderActionClick. The back control shows only when onDismiss is given.
            ProfileHeaderCard(
                user = user,
                isOwnProfile = isSelf,
                onEditClick = onEditClick,
                onShareClick = onShareClick,
                onSettingsClick = onSettingsClick,
                onQrClick = onQrClick,
                onSearchClick = onStatsClick,
                showBack = onDismiss != null,
                onBackClick = onDismiss ?: {},
                onFollowClick = onFollowClick,
                onMessageClick = onMessageClick,
                canMessage = user.can_message,
                isFollowing = isFollowing,
                isFollowPending = isFollowLoading,
                isFollowedBy = isFollowedBy,
                isMuted = isMuted,
                onMoreClick = onHeaderActionClick,
                isBlocked = isBlocked,
                onMentionClick = onMentionClick,
                onHashtagClick = onHashtagClick,
                onLinkClick = onLinkClick,
                topInset = statusBarHeight,
                scrollOffset = expandedFraction,
                showCoverActions = isCoverVisible,
                modifier = Modifier.fillMaxWidth()
            )

            // This Float is turned into dp at each use. Both spacers share it, so the gap under
            // the card matches the gap above the tabs.
            val headerSpacingHeight = 12f

            // spacing between header top card and stat cards
            Spacer(Modifier.height(headerSpacingHeight.dp))

            // A null count from the user model is shown as 0.
            ProfileStatCards(
                postCount = user.posts_count ?: 0,
                followerCount = user.followers_count ?: 0,
                followingCount = user.following_count ?: 0,
                onPostsClick = onPostsClick,
                onFollowersClick = onFollowersClick,
                onFollowingClick = onFollowingClick,
                modifier = Modifier.fillMaxWidth().graphicsLayer {
                    // The lambda is read inside the graphicsLayer block, so a change in scroll
                    // only redraws the layer and does not recompose the stats. For example, a
                    // value of 0.25 draws the cards at a quarter opacity.
                    alpha = scrollOffset()
                }
            )

            // The "followed by people you follow" line is hidden on the own profile
            val followedBy =
                if (!isSelf) {
                    // On another user's profile the line still disappears when followedByYouFollow
                    // is null.
                    user.followedByYouFollow
                } else {
                    null
                }
            // When there is no followed-by data, neither the 8dp spacer nor the line is emitted,
            // and only the 12dp gap separates the stats from the tabs.
            if (followedBy != null) {
                Spacer(Modifier.height(8.dp))
                // It uses the same alpha lambda as the stat cards, so both fade together.
                FollowedByYouFollowLine(
                    follow = followedBy,
                    onClick = onFollowedByClick,
                    modifier = Modifier.padding(horizontal = 16.dp).graphicsLayer { alpha = scrollOffset() }
                )
            }

            // spacing above the tab bar
            Spacer(Modifier.height(headerSpacingHeight.dp))

            // The bar gets both tabIndex and pagerState. A selection is only reported through
            // onTabChange, and the caller then updates the index.
            ProfileTabBar(
                tabs = tabs,
                selectedIndex = tabIndex,
                pagerState = pagerState,
                onTabSelected = onTabChange,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
