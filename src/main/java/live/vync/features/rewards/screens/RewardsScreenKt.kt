/*
 * Shows the rewards screen: a two-page horizontal pager, with a leaderboard on page 0 and a points
 * and achievements summary on page 1, and a header and a claim animation drawn above it. State
 * comes one way, from the view model's flows, collected as Compose state; user actions go back as
 * calls such as loadLeaderboard, loadLeaderboardEntries and claimAchievementReward. The header's
 * selected tab and the pager's current page are kept in step through the view model's progress
 * value, by two effects that each react to the other. The header reports its measured height into
 * shared state, and both pages pad their top by that height plus a fixed gap so their content
 * starts below the overlaid header.
 */
@file:JvmName("RewardsScreenKt")

package live.vync.features.rewards.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.launch
import live.vync.core.media.components.ComposeHelpers
import live.vync.core.theme.AppTypography
import live.vync.core.network.NetworkSuccess
import live.vync.features.auth.models.User
import live.vync.features.rewards.components.organisms.ProfileCompletion
import live.vync.features.rewards.components.organisms.RewardsHeader
import live.vync.features.rewards.components.organisms.StackedLeaderboard
import live.vync.features.rewards.components.organisms.UnlockRewards
import live.vync.features.rewards.components.organisms.WingsAnimation
import live.vync.features.rewards.viewmodel.ErrorMessageResult
import live.vync.features.rewards.viewmodel.LeaderboardsSuccess
import live.vync.features.rewards.viewmodel.LoadFailure
import live.vync.features.rewards.viewmodel.RewardsErrorState
import live.vync.features.rewards.viewmodel.RewardsLoadingState
import live.vync.features.rewards.viewmodel.RewardsPageSuccess
import live.vync.features.rewards.viewmodel.RewardsSummarySuccess
import live.vync.features.rewards.viewmodel.RewardsViewModel
import live.vync.features.rewards.viewmodel.SingletonMarker
import rewards.components.TimePeriodSelector
import rewards.components.VyncPointsCard

/**
 * Rewards hub: a pager with a leaderboard page and a rewards page (points, profile completion,
 * unlockable rewards), with the header drawn above the pager.
 */
@Composable
fun RewardsScreen(
    onBackClick: () -> Unit = {},
    onPointsClick: () -> Unit = {},
    viewModel: RewardsViewModel = hiltViewModel(),
) {
    // Each collected flow recomposes the screen when it emits. The when blocks below pick a layout
    // from the runtime type of the state, so the view model's sealed result types decide what each
    // page shows.
    val leaderboards by viewModel.leaderboard.collectAsState()
    val entriesState by viewModel.entries.collectAsState()
    val remoteConfig by viewModel.remoteConfigFlow.collectAsState()
    val summaryState by viewModel.summary.collectAsState()
    val period by viewModel.period.collectAsState()
    val claimResult by viewModel.claimed.collectAsState()
    val currentUserResult by viewModel.currentUser.collectAsState()
    // The view model keeps the profile call's last result; its user is shown in the header.
    val currentUser = (currentUserResult as? NetworkSuccess<*>)?.data as? User
    // The selected header tab is read from the view model rather than kept locally, so the view
    // model holds the page index.
    val headerTabIndex by viewModel.progress.collectAsState()

    // The page count of 2 must match the PAGE_LEADERBOARDS and PAGE_REWARDS branches below. The
    // when over page has no else branch, so any other index would render nothing.
    val pagerState = rememberPagerState(initialPage = 0, pageCount = { 2 })
    val scope = rememberCoroutineScope()
    val density = LocalDensity.current
    // initial estimate — updated by the header's height callback
    val headerHeightState = remember { mutableIntStateOf(with(density) { 180.dp.roundToPx() }) }
    // Reading the height through a delegate makes a new value from onHeaderPositioned recompose
    // both pages' top padding. Before the first measurement, the value is 180dp in pixels, for
    // example 540 at density 3.
    val headerHeightPx by headerHeightState

    // Moves the pager when progress changes from outside the pager. The inequality check means the
    // write-back from the effect below does not start a second scroll to the page the pager is
    // already on.
    LaunchedEffect(headerTabIndex) {
        if (headerTabIndex != pagerState.currentPage) {
            // The animation runs in the screen's coroutine scope, not the effect's, so it is not
            // cancelled when this effect restarts on the next key change.
            scope.launch { pagerState.animateScrollToPage(headerTabIndex) }
        }
    }

    // Writes the settled page back to progress. Trace: a header tap on tab 1 scrolls the pager,
    // currentPage becomes 1, _progress is set to 1, headerTabIndex becomes 1, and the effect above
    // sees no difference, so it does nothing.
    LaunchedEffect(pagerState.currentPage) {
        viewModel._progress.value = pagerState.currentPage
    }

    // Load entries for the auto-selected leaderboard
    LaunchedEffect(leaderboards) {
        // Any other leaderboard state, or a null selected id, leaves entries unloaded. reset =
        // true is passed each time the leaderboard state changes.
        val success = leaderboards as? LeaderboardsSuccess
        success?.selectedLeaderboardId?.let { viewModel.loadLeaderboardEntries(it, reset = true) }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        contentAlignment = Alignment.TopStart,
    ) {
        // Children of this Box are stacked, and the explicit zIndex values order them: pager at 0,
        // header at REWARDS_HEADER_Z_INDEX, animation at REWARDS_OVERLAY_Z_INDEX.
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxSize()
                    .zIndex(0f),
            ) { page ->
                when (page) {
                    PAGE_LEADERBOARDS -> {
                        // The header overlaps the pager instead of sitting above it in a column,
                        // so this top padding, from the gap constant and the measured header
                        // height, keeps the leaderboard from being drawn under it.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(
                                    top = ComposeHelpers.addDp(
                                        REWARDS_TAB_HEADER_BODY_GAP,
                                        with(density) { headerHeightPx.toDp() },
                                    )
                                ),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            Column(
                                modifier = Modifier.fillMaxSize(),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start,
                            ) {
                                TimePeriodSelector(
                                    selectedPeriod = period,
                                    onPeriodSelected = remember(viewModel) {
                                        { period: String ->
                                            viewModel.periodState.value = period
                                            viewModel.loadLeaderboard(period)
                                        }
                                    },
                                    isLoading = leaderboards is RewardsErrorState,
                                    modifier = Modifier.fillMaxWidth(),
                                )
                                // Binding the state to es gives smart casts for each branch. The
                                // three branches cover loading, a page of entries, and a failure
                                // message.
                                when (val es = entriesState) {
                                    is RewardsLoadingState -> Box(
                                        modifier = Modifier.fillMaxSize(),
                                        contentAlignment = Alignment.Center,
                                    ) { CircularProgressIndicator() }
                                    is RewardsPageSuccess -> StackedLeaderboard(
                                        entries = es.entries,
                                        modifier = Modifier.fillMaxSize(),
                                    )
                                    is LoadFailure -> Box(
                                        modifier = Modifier.fillMaxSize(),
                                        contentAlignment = Alignment.Center,
                                    ) {
                                        Text(
                                            text = es.message,
                                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                                            textAlign = TextAlign.Center,
                                            style = AppTypography.currentTypography().bodyMedium,
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // SingletonMarker is treated as the loading state for the summary and shows a
                    // spinner.
                    PAGE_REWARDS -> when (val ss = summaryState) {
                        is SingletonMarker -> Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center,
                        ) { CircularProgressIndicator() }
                        is RewardsSummarySuccess -> {
                            val summary = ss.summary
                            // The scroll state is remembered inside this page's content, so it
                            // belongs to the summary page's composition.
                            val scrollState = rememberScrollState()
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(
                                        top = ComposeHelpers.addDp(
                                            REWARDS_TAB_HEADER_BODY_GAP,
                                            with(density) { headerHeightPx.toDp() },
                                        )
                                    ),
                                contentAlignment = Alignment.TopStart,
                            ) {
                                // The bottom padding combines REWARDS_SCROLL_BOTTOM_EXTRA with the
                                // navigation bar inset, so the last card can scroll clear of the
                                // system bar.
                                Column(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .verticalScroll(scrollState)
                                        .padding(bottom = ComposeHelpers.addDp(
                                            REWARDS_SCROLL_BOTTOM_EXTRA,
                                            ComposeHelpers.navigationBarBottomPadding(WindowInsets.Companion),
                                        )),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start,
                                ) {
                                    VyncPointsCard(
                                        points = summary.summary.profileTotalPoints,
                                        modifier = Modifier.fillMaxWidth(),
                                        onRedeemClick = if (remoteConfig) onPointsClick else null,
                                    )
                                    ProfileCompletion(
                                        unlockedAchievements = summary.completedRewards.rewards,
                                        modifier = Modifier.fillMaxWidth(),
                                    )
                                    UnlockRewards(
                                        userAchievements = summary.unclaimedRewards.rewards,
                                        achievements = summary.lockedRewards.rewards,
                                        onClick = remember(viewModel) { { id: String -> viewModel.claimAchievementReward(id) } },
                                        modifier = Modifier.fillMaxWidth(),
                                    )
                                }
                            }
                        }
                        is ErrorMessageResult -> Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center,
                        ) {
                            // Same message layout as the leaderboard failure branch, using the
                            // error's own text.
                            Text(
                                text = ss.message,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                textAlign = TextAlign.Center,
                                style = AppTypography.currentTypography().bodyMedium,
                            )
                        }
                    }
                }
            }

            // The header is declared after the pager and given a higher zIndex, so it draws over
            // the pages' padded area.
            RewardsHeader(
                selectedTab = headerTabIndex,
                pagerState = pagerState,
                onTabSelected = { page -> scope.launch { pagerState.animateScrollToPage(page) } },
                points = (summaryState as? RewardsSummarySuccess)?.summary?.summary?.profileTotalPoints ?: 0,
                avatarUrl = currentUser?.resolvedAvatarUrl,
                displayName = currentUser?.full_name ?: currentUser?.username,
                joinedAt = currentUser?.created_at,
                onHeaderPositioned = { height -> headerHeightState.intValue = height },
                onBack = onBackClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .zIndex(REWARDS_HEADER_Z_INDEX),
            )

            // Drawn last, with the highest zIndex, so the claim animation covers both the header
            // and the pager while visible is true.
            WingsAnimation(
                visible = claimResult,
                onAnimationEnd = {},
                modifier = Modifier
                    .fillMaxSize()
                    .zIndex(REWARDS_OVERLAY_Z_INDEX),
            )
        }
    }
}

// ── Page indices ───────────────────────────────────────────────────────────────

private const val PAGE_LEADERBOARDS = 0
/**
 * These indices are the page values the pager passes to its content lambda, from 0 up to pageCount
 * - 1.
 */
private const val PAGE_REWARDS = 1

// ── Z-indexes ──────────────────────────────────────────────────────────────────

private const val REWARDS_HEADER_Z_INDEX = 1000f
/**
 * The overlay value is above the header's, so the animation is always stacked over the header.
 */
private const val REWARDS_OVERLAY_Z_INDEX = 9999f

// ── Layout ────────────────────────────────────────────────────────────────────

private const val REWARDS_TAB_HEADER_BODY_GAP = 48
private const val REWARDS_SCROLL_BOTTOM_EXTRA = 100
