/*
 * Builds the search tab as one column: a query field on top, then either the trending list or the
 * tabbed results of a submitted search. The field reads queryInput and writes through
 * onQueryChange, while the choice of body rests on submittedQuery, so the typed text and the shown
 * results can differ. Results come from one results flow, whose state picks between cards, an
 * error text, a spinner or nothing. Each page of the pager takes its own slice of the same success
 * state by its SearchTab. Every navigation from a hit goes through one lambda that saves the
 * current query first, and the internal pieces further down are what the trending list builder
 * composes.
 */
package live.vync.features.search.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.core.ui.components.UserAvatar
import live.vync.features.search.components.molecules.SearchFeedCard
import live.vync.features.search.components.molecules.SearchTabs
import live.vync.features.search.components.molecules.SearchUserCard
import live.vync.features.search.models.SearchResultItem
import live.vync.features.search.viewmodel.SearchErrorState
import live.vync.features.search.viewmodel.FollowMutationState
import live.vync.features.search.viewmodel.SearchLoadingState
import live.vync.features.search.viewmodel.SearchResultsErrorState
import live.vync.features.search.viewmodel.SearchSuccessState
import live.vync.features.search.viewmodel.SearchTab
import live.vync.features.search.viewmodel.SearchViewModel
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * The search tab ("search" route): the query box over the trending users, communities and posts; a query of
 * two characters or more shows the global search's hits instead, in the pages of [SearchTab] (all, people,
 * communities, live discussions). Opening a hit records the query among the recent searches.
 */
@Composable
fun SearchGlobalScreen(navigator: NavController, viewModel: SearchViewModel = hiltViewModel()) {
    // Each flow is collected with the lifecycle, so collection pauses while the screen is stopped,
    // and every new value causes a recomposition.
    val query by viewModel.queryInput.collectAsStateWithLifecycle()
    val submitted by viewModel.submittedQuery.collectAsStateWithLifecycle()
    val results by viewModel.results.collectAsStateWithLifecycle()
    val followStates by viewModel.followStates.collectAsStateWithLifecycle()
    // The page count is the number of SearchTab entries (four), and pages map to tabs by
    // entries[index], so the enum's declaration order is the order of both the tab row and the
    // pager.
    val pager = rememberPagerState { SearchTab.entries.size }
    // Tab clicks arrive outside composition and scrolling the pager suspends, so the scroll is
    // launched in this scope, which is cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()
    // Trending taps, result cards and plain hit rows all navigate through here, so
    // saveCurrentQuery runs before every navigate call this screen makes.
    val open: (String) -> Unit = { route ->
        viewModel.saveCurrentQuery()
        navigator.navigate(route)
    }
    Column(modifier = Modifier.fillMaxSize()) {
        OutlinedTextField(
            value = query,
            onValueChange = viewModel::onQueryChange,
            placeholder = { Text(stringResource(R.string.search_placeholder)) },
            leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
            trailingIcon = {
                if (query.isNotEmpty()) {
                    // Clearing sends the empty string through onQueryChange like any other edit,
                    // and the button exists only while the field holds text.
                    IconButton(onClick = { viewModel.onQueryChange("") }) { Icon(Icons.Default.Close, contentDescription = null) }
                }
            },
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { viewModel.submitSearch() }),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        )
        // A blank submitted query, empty or only spaces, shows the trending list, and the early
        // return keeps the tabs and the pager out of composition in that case.
        if (submitted.isBlank()) {
            // Because it is collected inside this branch, this flow is followed only while no
            // search is submitted.
            val trending by viewModel.trendingState.collectAsStateWithLifecycle()
            // onFeedAction asks for a translation in the device's language code as read at the
            // moment of the tap, for example "de" on a German locale.
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
                content = SearchResultsListBuilder(
                    trending,
                    onUserClick = { open("user_profile/$it") },
                    onFollowToggle = viewModel::followUser,
                    followStates = followStates,
                    onCommunityClick = { open("community_details/$it") },
                    onFeedClick = { open("comments/$it") },
                    onFeedAction = { feedId, text -> viewModel.translateSearchFeed(feedId, text, Locale.getDefault().language) },
                ),
            )
            return@Column
        }
        // The highlighted tab follows pager.currentPage, so both a swipe and a tab click move the
        // highlight.
        SearchTabs(
            selected = SearchTab.entries[pager.currentPage],
            state = pager,
            onTabSelected = { scope.launch { pager.scrollToSearchTab(it) } },
        )
        // Every page reads the same results value and only the slice picked by its tab differs, so
        // a new result updates all four pages at once.
        HorizontalPager(state = pager, modifier = Modifier.fillMaxSize()) { page ->
            val tab = SearchTab.entries[page]
            when (val state = results) {
                is SearchSuccessState -> {
                    // As an expression over the enum, this when must cover every SearchTab, so
                    // adding an entry fails to compile until it gets a list here.
                    val hits = when (tab) {
                        SearchTab.FOR_YOU -> state.results
                        SearchTab.PEOPLE -> state.users
                        SearchTab.COMMUNITIES -> state.communities
                        SearchTab.LIVE_DISCUSSIONS -> state.liveRooms
                    }
                    LazyColumn(modifier = Modifier.fillMaxSize()) {
                        // Rows dispatch on the itemType string. "user" and "feed" get their own
                        // cards, and any other type falls to SearchHitRow, whose click does
                        // nothing when hitRoute returns null. A feed card opens its comments by
                        // feedId, else by documentId, and stays inert when both are null.
                        items(hits) { hit ->
                            when (hit.itemType) {
                                "user" -> SearchUserCard(
                                    item = hit,
                                    onClick = { open("user_profile/$it") },
                                    onFollow = viewModel::followUser,
                                    followStates = followStates,
                                )
                                "feed" -> SearchFeedCard(
                                    item = hit,
                                    onClick = { (hit.feedId ?: hit.documentId)?.let { open("comments/$it") } },
                                    onUserClick = { open("user_profile/$it") },
                                )
                                else -> SearchHitRow(hit) { hitRoute(hit)?.let(open) }
                            }
                        }
                    }
                }
                is SearchErrorState -> Text(
                    text = state.message,
                    modifier = Modifier.padding(24.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                // SearchLoadingState is a single object, so it is matched by equality. Any state
                // not listed draws nothing on the page.
                SearchLoadingState -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
                else -> Unit
            }
        }
    }
}

/** A community opens its details, a hashtag (titled "#tag") its feed, a live discussion its room. */
private fun hitRoute(hit: SearchResultItem): String? = when (hit.itemType) {
    "community" -> (hit.communityId ?: hit.documentId)?.let { "community_details/$it" }
    "hashtag" -> hit.title?.removePrefix("#")?.let { "hashtag/$it" }
    "liveroom" -> hit.documentId?.let { "audio_room/$it" }
    else -> null
}

/**
 * Generic row for hits without a dedicated card. The whole padded row is the tap target because
 * clickable comes before padding.
 */
@Composable
private fun SearchHitRow(hit: SearchResultItem, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Falls back to the first media URL when avatarUrl is null, and with neither present, null
        // is passed on.
        UserAvatar(avatarUrl = hit.avatarUrl ?: hit.mediaUrls?.firstOrNull(), size = 40.dp)
        Column {
            // The title falls back from title to fullName to username, and ends at the empty
            // string.
            Text(text = hit.title ?: hit.fullName ?: hit.username.orEmpty(), style = AppTypography.currentTypography().bodyLarge)
            val detail = hit.summary ?: hit.bio
            // An empty summary does not fall back to the bio, because only null falls back. The
            // detail line shows only when it has non-space text, and it is cut to one line.
            if (!detail.isNullOrBlank()) {
                Text(text = detail, color = MaterialTheme.colorScheme.onSurfaceVariant, style = AppTypography.currentTypography().bodySmall, maxLines = 1)
            }
        }
    }
}

/** The trending list's pieces ([SearchResultsListBuilder]): users side by side, then communities and posts. */
@Composable
internal fun TrendingUsersRow(
    users: List<SearchResultItem>,
    onUserClick: (String) -> Unit,
    onFollowToggle: (String, Boolean) -> Unit,
    followStates: Map<String, FollowMutationState>,
) {
    // Cards sit side by side at a fixed 280 dp width each, spaced 8 dp apart.
    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        items(users) { user ->
            SearchUserCard(user, onUserClick, onFollowToggle, followStates, modifier = Modifier.width(280.dp))
        }
    }
}

@Composable
internal fun CommunitySearchResultItem(community: SearchResultItem, onCommunityClick: (String) -> Unit) {
    // Opens by communityId, else by documentId. With both null the tap does nothing.
    SearchHitRow(community) { (community.communityId ?: community.documentId)?.let(onCommunityClick) }
}

@Composable
internal fun FeedSearchResultItem(
    feed: SearchResultItem,
    onFeedClick: (String) -> Unit,
    onUserClick: (String) -> Unit,
    onTranslate: (String, String) -> Unit,
) {
    // Posts use the same fallback: feedId, else documentId, and no call when both are null.
    // Translation requests pass straight through.
    SearchFeedCard(
        item = feed,
        onClick = { (feed.feedId ?: feed.documentId)?.let(onFeedClick) },
        onUserClick = onUserClick,
        onTranslate = onTranslate,
    )
}

@Composable
internal fun SearchErrorContent(state: SearchResultsErrorState) {
    // The error's message is shown as muted plain text, with no retry action.
    Text(text = state.message, modifier = Modifier.padding(24.dp), color = MaterialTheme.colorScheme.onSurfaceVariant)
}
