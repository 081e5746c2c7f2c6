/*
 * Builds the lazy-list content of the search screen from a SearchTrendingState.
 * SearchResultsListBuilder is itself a function on LazyListScope. Invoking it always adds the
 * trending-users header first and then adds items by state: a spinner while loading, an error
 * block on failure, or, on success, the results split by itemType. The success case gives a users
 * row, a communities section and a feeds section, and each is emitted only when it is non-empty.
 * Communities and feeds are deduplicated by documentId before they are used as keyed items. The
 * callbacks and followStates pass through unchanged to the row and item composables.
 */
package live.vync.features.search.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import live.vync.features.search.models.SearchResultItem
import live.vync.features.search.viewmodel.FollowMutationState
import live.vync.features.search.viewmodel.LoadingSearchState
import live.vync.features.search.viewmodel.SearchResultsErrorState
import live.vync.features.search.viewmodel.SearchTrendingState
import live.vync.features.search.viewmodel.SearchResultsSuccessState

class SearchResultsListBuilder(
    val searchState: SearchTrendingState,
    val onUserClick: (String) -> Unit,
    val onFollowToggle: (String, Boolean) -> Unit,
    val followStates: Map<String, FollowMutationState>,
    val onCommunityClick: (String) -> Unit,
    val onFeedClick: (String) -> Unit,
    val onFeedAction: (String, String) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        scope.item(content = trendingUsersHeader)
        when (val state = searchState) {
            is LoadingSearchState -> scope.item(content = loadingIndicator)
            is SearchResultsSuccessState -> {
                val results: List<SearchResultItem> = state.results
                // A result whose itemType is not user, community or feed lands in none of the
                // three lists and is not shown.
                val users = results.filter { it.itemType == "user" }
                val communities = results.filter { it.itemType == "community" }
                val feeds = results.filter { it.itemType == "feed" }
                if (users.isNotEmpty()) {
                    scope.item {
                        TrendingUsersRow(users, onUserClick, onFollowToggle, followStates)
                    }
                }
                if (communities.isNotEmpty()) {
                    scope.item(content = communitiesHeader)
                    val uniqueCommunities = distinctByDocumentId(communities)
                    // Lazy-list keys must be unique, which is why the deduplication runs first. A
                    // null documentId goes through orEmpty, and deduplication has already kept
                    // only one null-id item.
                    scope.items(uniqueCommunities, key = { it.documentId.orEmpty() }) { community ->
                        CommunitySearchResultItem(community, onCommunityClick)
                    }
                }
                if (feeds.isNotEmpty()) {
                    scope.item(content = trendingPostsHeader)
                    val uniqueFeeds = distinctByDocumentId(feeds)
                    scope.items(uniqueFeeds, key = { it.documentId.orEmpty() }) { feed ->
                        FeedSearchResultItem(feed, onFeedClick, onUserClick, onFeedAction)
                    }
                }
                // This is reached when the results are empty, or when every item has an itemType
                // outside the three handled ones.
                if (users.isEmpty() && communities.isEmpty() && feeds.isEmpty()) {
                    scope.item(content = noTrendingText)
                }
            }
            is SearchResultsErrorState -> scope.item {
                SearchErrorContent(state)
            }
        }
    }
}

// Keeps the first result for each documentId; the original list is reused when nothing repeats.
private fun distinctByDocumentId(items: List<SearchResultItem>): List<SearchResultItem> {
    // Zero or one item cannot contain a repeat.
    if (items.size < 2) {
        return items
    }
    // HashSet.add returns false for an id already seen, so only the first item with each id is
    // kept. For example, ids [a, b, a] give [a, b] with hasDuplicates set.
    val seen = HashSet<Any?>(items.size)
    val unique = ArrayList<SearchResultItem>(items.size)
    var hasDuplicates = false
    for (item in items) {
        if (seen.add(item.documentId)) {
            unique.add(item)
            continue
        }
        hasDuplicates = true
    }
    return if (hasDuplicates) unique else items
}
