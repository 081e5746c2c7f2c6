/*
 * Adds the Explore screen's rows to a lazy list in a fixed order: an optional live strip pager, a
 * trending topics row when the success state has topics, a news carousel that is always added,
 * then a people and communities block chosen by the current explore state. The passed State
 * holders are read while the list is built, and each row is added under a fixed string key so the
 * list can track it across recompositions. Loading shows two placeholder rows, and an error shows
 * a retry prompt that calls the view model's reload. Success shows the people and community
 * sections only when each has items.
 */
package live.vync.features.explore.screens

import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import live.social.R
import live.vync.features.explore.viewmodel.ExploreState
import live.social.features.livestream.api.TrendingRoom

/**
 * LazyColumn content of the Explore screen.
 */
@OptIn(ExperimentalFoundationApi::class)
fun LazyListScope.exploreLazyContent(
    // Live & State
    showLiveStrip: Boolean,
    liveRoomsState: State<List<TrendingRoom>?>,
    pagerState: androidx.compose.foundation.pager.PagerState,
    exploreActions: CoroutineScope,
    uiState: State<live.vync.features.explore.viewmodel.ExploreState>,
    
    // Actions
    onTopicClick: (String) -> Unit,
    onCommunityClick: (String) -> Unit,
    onFollowCommunity: (String) -> Unit,
    onUserClick: (String) -> Unit,
    onFollowUser: (String) -> Unit,
    onUserAction: (String) -> Unit,
    
    // VM & Local State
    viewModel: live.vync.features.explore.viewmodel.ExploreViewModel,
    joinedCommunities: androidx.compose.runtime.MutableState<Map<String, Boolean>>,
    communityStates: androidx.compose.runtime.MutableState<Map<String, FollowState>>,
    followingUsers: androidx.compose.runtime.MutableState<Map<String, Boolean>>,
    hiddenUserIds: androidx.compose.runtime.MutableState<Set<String>>
) {
    // Keeps an explicit reference to the receiver so every item call below, including those inside
    // the nested when branches, targets the same LazyListScope.
    val thisScope = this
    // Live strip
    if (showLiveStrip) {
        // Keys must stay unique among all items added here, because a lazy list fails at runtime
        // on duplicate keys.
        thisScope.item(key = "live_strip") {
            // A null room list is treated as empty, so the pager section always receives a list.
            val rooms = liveRoomsState.value ?: emptyList()

            ExploreLiveStripPagerSection(
                rooms = rooms,
                pagerState = pagerState,
                scope = exploreActions,
                onClick = { },
            )
        }
    }

    // Trending topics
    val topics = when (val s = uiState.value) {
        is ExploreState.Success -> s.response?.trendingTopics ?: emptyList()
        else -> emptyList()
    }
    // Topics come only from the success state; loading, error or a null trending list all yield an
    // empty list, and the row is then skipped entirely.
    if (topics.isNotEmpty()) {
        thisScope.item(key = "trending_topics") {
            TrendingTopicsRow(
                topics = topics,
                onClick = onTopicClick,
            )
        }
    }

    // News
    thisScope.item(key = "news_carousel") {
        // Added unconditionally, so the news carousel shows in every explore state, including
        // loading and error.
        NewsCarousel()
    }

    // People + Communities
    val exploreState = uiState.value
    // Each branch adds its own keyed items, so a change of state swaps the whole block below the
    // news carousel.
    when (exploreState) {
                is ExploreState.Default -> {
                    // Show skeleton placeholders during loading
                    thisScope.item(key = "people_skeleton") {
                        // While loading, two placeholder rows stand in for the people and
                        // community sections.
                        CommunitySkeletonRow()
                    }
                    thisScope.item(key = "communities_skeleton") {
                        CommunityCardRow()
                    }
                }

                is ExploreState.Error -> {
                    // The error item shows the state's message with a localized retry label;
                    // tapping retry only calls reload on the view model.
                    thisScope.item(key = "explore_error") {
                        EmptyState(
                            message = exploreState.message,
                            actionLabel = stringResource(R.string.retry),
                            onAction = {
                                viewModel.reload()
                            },
                        )
                    }
                }

                is ExploreState.Success -> {
                    val response = exploreState.response
                    // The follow and join maps are read here, outside the item lambdas, and their
                    // current values are captured into the rails below.
                    val jc = joinedCommunities.value
                    val cs = communityStates.value
                    val fu = followingUsers.value

                    // Filter out hidden users
                    val hidden = hiddenUserIds.value
                    // Example: with hidden = {"u2"} and suggested ids u1, u2, u3, the rail shows
                    // u1 and u3. If every suggested user is hidden, the list is empty and the
                    // whole people section is skipped.
                    val filteredUsers = response.suggestedUsers.filter { it.id !in hidden }

                    // Section only renders when its data has at least one item.
                    // Header + rail + spacer are grouped so they vanish together.
                    val hasUsers = filteredUsers.isNotEmpty()
                    val hasCommunities = response.suggestedCommunities.isNotEmpty()
                    if (hasUsers) {
                        thisScope.item(key = "people_header") {
                            PeopleSectionHeader()
                        }
                        thisScope.item(key = "people_rail") {
                            SuggestedUsersRow(
                                users = filteredUsers,
                                followingMap = fu,
                                onUserClick = onUserClick,
                                onFollowClick = onFollowUser,
                                onActionClick = onUserAction,
                            )
                        }
                        thisScope.item(key = "people_spacer") {
                            Spacer(modifier = Modifier.height(ExploreDims.SectionSpacing))
                        }
                    }

                    // Whether communities show depends only on the unfiltered suggested list; no
                    // hidden filter applies to them.
                    if (hasCommunities) {
                        thisScope.item(key = "communities_header") {
                            SectionHeader(
                                title = stringResource(R.string.explore_section_for_you),
                                iconTint = MaterialTheme.colorScheme.primary,
                                modifier = Modifier.padding(
                                    horizontal = ExploreDims.ScreenHorizontalPadding,
                                ),
                            )
                        }
                        thisScope.item(key = "communities_rail") {
                            // Receives the whole response rather than the community list, together
                            // with the joined map and the per-community follow state map.
                            SuggestedCommunitiesRow(
                                communities = response,
                                joinedMap = jc,
                                stateMap = cs,
                                onCommunityClick = onCommunityClick,
                                onFollowClick = onFollowCommunity,
                            )
                        }
                        // This key is distinct from the people spacer key, so both spacers can
                        // appear in the list at once.
                        thisScope.item(key = "communities_spacer") {
                            Spacer(modifier = Modifier.height(ExploreDims.SectionSpacing))
                        }
                    }
                }
            }
}
