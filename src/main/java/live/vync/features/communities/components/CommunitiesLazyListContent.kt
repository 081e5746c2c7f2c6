/*
 * Builds the rows of the communities discovery screen, acting as the content function handed to a
 * lazy list. Each call adds a title row first. It then walks the requested sections in order and
 * adds keyed items for each one, feeding them the lists and click callbacks held in the
 * constructor. The filtered section chooses one of three layouts from uiState and from whether
 * filteredCommunities is empty. After the sections it adds either a loading row or, depending on
 * the counts in state, an empty-state row, and every path ends with exactly one bottom spacer.
 */
package live.vync.features.communities.components

import androidx.compose.foundation.contextmenu.j_2
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.carousel.a_2
import app.discovery.CommunitySection
import app.discovery.DiscoveryContent
import live.vync.core.media.IndexedFunctionAdapter
import live.vync.features.cylara.components.molecules.PeopleListContent
import live.vync.features.cylara.components.molecules.ScopedComposableDispatcher
import live.vync.features.auth.navigation.ListItemKeyLambda
import live.vync.features.chat.components.ListItemAccessor
import live.vync.features.communities.viewmodel.LoadingState
import live.vync.features.communities.viewmodel.UiState

/**
 * LazyListScope content lambda of the communities discovery list.
 *
 * @param sections            Sections to show, in order
 * @param loading             `true` while more items are loading
 * @param state               Section counts and the selected category, used to decide on the empty state
 * @param onRetry             Callback handed to the title item
 * @param allCommunities      All communities list
 * @param uiState             UI state of the filtered list
 * @param filteredCommunities Filtered communities list
 * @param exploreCommunities  Category list for the chips and the explore row
 * @param query               Text handed to the chips
 * @param onExploreClick      Category callback for the chips and the explore row
 * @param featuredCommunities Featured hero list
 * @param onItemClick         Item callback
 * @param onJoinClick         Join callback
 * @param trendingCommunities Trending list
 * @param onFilteredItemClick Further item callback for the trending and list rows
 */
class CommunitiesLazyListContent(
    val sections: List<CommunitySection>,
    val loading: Boolean,
    val state: DiscoveryContent,
    val onRetry: () -> Unit,
    val allCommunities: List<Any?>,
    val uiState: UiState,
    val filteredCommunities: List<Any?>,
    val exploreCommunities: List<Any?>,
    val query: String,
    val onExploreClick: (Any?) -> Unit,
    val featuredCommunities: List<Any?>,
    val onItemClick: (Any?) -> Unit,
    val onJoinClick: (Any?) -> Unit,
    val trendingCommunities: List<Any?>,
    val onFilteredItemClick: (Any?) -> Unit
) : (LazyListScope) -> Unit {
    /**
     * Items appear in the order they are added: title, then sections in the order of sections,
     * then the loading or empty row, then the spacer. For example, sections = [Trending,
     * FilteredList] with uiState not a LoadingState, filteredCommunities empty, loading false and
     * trendingCount 3 gives title, trending_header, trending_row, filtered_empty, bottom_spacer.
     */
    override fun invoke(p1: LazyListScope) {
        val scope: LazyListScope = p1
        val discoveryState: DiscoveryContent = state
        // Read once before the loop and used only by the hasContent check after it, not by any
        // section's items.
        val interestCount: Int = discoveryState.categoryCount
        scope.item(key = "title", content = ScopedComposableDispatcher(7, onRetry))
        // Keys are fixed strings per section, so a section repeated in sections would add the same
        // key twice, and lazy lists reject duplicate keys at runtime; each section should appear
        // at most once.
        sections.forEach { section ->
            val section: CommunitySection = section
            // The inner when has no else branch, so Kotlin requires it to cover every
            // CommunitySection value; the outer when then branches on the resulting number.
            when (when (section) {
        CommunitySection.CategoryChips -> 0
        CommunitySection.FeaturedHero -> 1
        CommunitySection.Trending -> 2
        CommunitySection.AllCommunities -> 3
        CommunitySection.ExploreByInterest -> 4
        CommunitySection.FilteredList -> 5
    }) {
                // Chips receive the explore category list, the query and onExploreClick, the same
                // list and callback the explore row gets.
                0 -> {
                    scope.item(
                        key = "chips",
                        content = a_2(
                            exploreCommunities,
                            query,
                            onExploreClick,
                            10
                        )
                    )
                }
                // The whole featured list goes into a single keyed item along with both the item
                // and join callbacks.
                1 -> {
                    scope.item(
                        key = "featured",
                        content = ItemOrComboLambda(
                            receiver1 = featuredCommunities,
                            receiver2 = 0,
                            receiver3 = onItemClick,
                            receiver4 = onJoinClick
                        )
                    )
                }
                // Trending adds two fixed-key items: a shared header, and one row item that
                // receives the whole trendingCommunities list rather than one lazy item per
                // community.
                2 -> {
                    scope.item(
                        key = "trending_header",
                        content = CommunitiesDiscoveryTemplateSingletons.trendingNowHeaderContent
                    )
                    scope.item(
                        key = "trending_row",
                        content = PeopleListContent(
                            receiver1 = trendingCommunities,
                            receiver2 = onItemClick,
                            receiver3 = onFilteredItemClick,
                            receiver4 = onJoinClick,
                            receiver5 = 1
                        )
                    )
                }
                3 -> {
                    scope.item(
                        key = "all_header",
                        content = CommunitiesDiscoveryTemplateSingletons.allCommunitiesHeaderContent
                    )
                    // The key, contentType and itemContent adapters all get the same list c, so
                    // the indices the lazy list passes them refer to the same rows; an empty list
                    // leaves only the header.
                    val c = allCommunities
                    scope.items(
                        count = c.size,
                        key = IndexedFunctionAdapter(
                            operationContext = 10,
                            length = ListItemKeyLambda(27),
                            typeParam = c
                        ),
                        contentType = ListItemAccessor(
                            id = c,
                            receiver1 = 1
                        ),
                        itemContent = CommunityPrimaryListItems(
                            receiver1 = c,
                            receiver2 = onItemClick,
                            receiver3 = onFilteredItemClick,
                            receiver4 = onJoinClick
                        )
                    )
                }
                4 -> {
                    scope.item(
                        key = "explore_header",
                        content = CommunitiesDiscoveryTemplateSingletons.exploreByInterestHeaderContent
                    )
                    scope.item(
                        key = "explore_row",
                        content = j_2(
                            8,
                            exploreCommunities,
                            onExploreClick
                        )
                    )
                }
                5 -> {
                    // LoadingState takes precedence over the list contents, so only the
                    // placeholder divider is shown, even if filteredCommunities still holds
                    // entries.
                    when (uiState) {
                        is LoadingState -> scope.item(
                            key = "filtered_loading",
                            content = CommunitiesDiscoveryTemplateSingletons.firstDividerContent
                        )
                        else -> if (filteredCommunities.isEmpty()) {
                            // Reached only when not loading and the filtered list has no entries.
                            scope.item(
                                key = "filtered_empty",
                                content = CommunitiesDiscoveryTemplateSingletons.categoryEmptyStateContent
                            )
                        } else {
                            // The spacer is added only in front of a non-empty result run.
                            scope.item(
                                key = "filtered_spacer",
                                content = CommunitiesDiscoveryTemplateSingletons.firstSpacerContent
                            )
                            val c = filteredCommunities
                            // Follows the same pattern as the all-communities rows, but builds its
                            // adapters with different arguments and uses the secondary item
                            // content.
                            scope.items(
                                count = c.size,
                                key = IndexedFunctionAdapter(
                                    operationContext = 11,
                                    length = ListItemKeyLambda(28),
                                    typeParam = c
                                ),
                                contentType = ListItemAccessor(
                                    id = c,
                                    receiver1 = 2
                                ),
                                itemContent = CommunitySecondaryListItems(
                                    receiver1 = c,
                                    receiver2 = onItemClick,
                                    receiver3 = onFilteredItemClick,
                                    receiver4 = onJoinClick
                                )
                            )
                        }
                    }
                }
            }
        }
        // While loading, the empty-state check is skipped and control goes on to the trailing
        // bottom spacer.
        if (loading) {
            scope.item(
                key = "loading",
                content = CommunitiesDiscoveryTemplateSingletons.secondDividerContent
            )
        } else {
            outer@ do {
                // When there are no sections at all, the counts are never checked and the empty
                // state is shown.
                if (sections.isNotEmpty()) {
                    // Check if any section other than the category chips would be visible
                    val hasContent = interestCount > 0 ||
                                    discoveryState.selectedCategory != null ||
                                    discoveryState.featuredCount > 0 ||
                                    discoveryState.trendingCount > 0 ||
                                    discoveryState.allCommunitiesCount > 0

                    // For example, if every count is 0 and selectedCategory is null, hasContent is
                    // false and the empty row is shown; a trendingCount of 1 alone makes it true.
                    if (hasContent) {
                        // Has content - add bottom spacer
                        scope.item(
                            key = "bottom_spacer",
                            content = CommunitiesDiscoveryTemplateSingletons.secondSpacerContent
                        )
                        // Returning here skips the trailing spacer below, so bottom_spacer is
                        // added only once on this path as well; adding it a second time would
                        // reuse the key.
                        return
                    }
                }
                // No content - show empty state
                scope.item(
                    key = "empty",
                    content = CommunitiesDiscoveryTemplateSingletons.discoveryEmptyStateContent
                )
            } while (false)
        }
        // Reached after either the loading row or the empty row. It shares its key with the spacer
        // above, which holds because only one of the two is added per call.
        scope.item(
            key = "bottom_spacer",
            content = CommunitiesDiscoveryTemplateSingletons.secondSpacerContent
        )
        return
    }
}
