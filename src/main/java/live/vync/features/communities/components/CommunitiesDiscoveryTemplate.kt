/*
 * Builds the communities discovery screen as one lazy column from four UiState inputs, the
 * category list and the current selection. Each state is reduced to its community list through
 * getItems, and the list sizes form a DiscoveryContent key that drives an ordered list of
 * sections. With a category selected, only the chips and the filtered list appear; otherwise the
 * featured, trending, all-communities and explore rows each appear only when they have data. A
 * title block always comes first, and a single loading placeholder replaces every section while
 * unfiltered discovery has no items and trending or the full list is still loading.
 */
@file:JvmName("CommunitiesDiscoveryTemplateKt")

package live.vync.features.communities.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.discovery.CommunitySection
import app.discovery.DiscoveryContent
import app.discovery.SpacingTokens
import live.vync.features.communities.api.CategoryChip
import live.vync.features.communities.api.CommunityCategory
import live.vync.features.communities.components.discovery.CategoryChipRow
import live.vync.features.communities.components.discovery.DiscoveryTitleBlock
import live.vync.features.communities.components.discovery.ExploreByInterestRow
import live.vync.features.communities.components.discovery.FeaturedCommunityCarousel
import live.vync.features.communities.components.discovery.TrendingCommunityRow
import live.vync.features.communities.viewmodel.CommunitiesSuccess
import live.vync.features.communities.viewmodel.LoadingState
import live.vync.features.communities.viewmodel.UiState
import live.vync.features.profile.models.Community

/**
 * Discovery phase template: scrollable content with category chips,
 * featured carousel, trending section, explore-by-interest, and all communities list.
 */
@Composable
fun CommunitiesDiscoveryTemplate(
    featuredState: UiState,
    trendingState: UiState,
    communitiesState: UiState,
    categories: List<CommunityCategory>,
    selectedCategory: String?,
    filteredState: UiState,
    onCategorySelected: (String?) -> Unit,
    onCommunityClicked: (Community) -> Unit,
    onJoinClicked: (Community) -> Unit,
    onTitleAction: () -> Unit,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    modifier: Modifier = Modifier,
    onFeaturedClicked: ((Community) -> Unit)? = null,
) {
    // The scroll state is remembered, so the list keeps its position when the input states change
    // and the column recomposes.
    val listState = rememberLazyListState()

    // Any state that is not a success yields an empty list, so the counts below stay zero until
    // data arrives.
    val featured = featuredState.getItems()
    val trending = trendingState.getItems()
    val all = communitiesState.getItems()
    val filteredCommunities = filteredState.getItems()

    // The section list depends only on whether each list is empty and on the selection, so sizes
    // plus these flags are enough to decide when it must be rebuilt.
    val discoveryContent = DiscoveryContent(
        selectedCategory = selectedCategory,
        featuredCount = featured.size,
        trendingCount = trending.size,
        allCommunitiesCount = all.size,
        categoryCount = categories.size,
        filteredLoading = filteredState is LoadingState,
    )

    // The order of the adds is the on-screen order. For example, with categories present, no
    // selection, 3 featured, 0 trending and 10 in all, this gives CategoryChips, FeaturedHero,
    // AllCommunities, ExploreByInterest.
    val sections = remember(discoveryContent) {
        buildList {
            // The chip row stays while a selection is active, even if categories is empty.
            if (categories.isNotEmpty() || selectedCategory != null) add(CommunitySection.CategoryChips)
            // A selection hides every unfiltered section, and FilteredList is added even when it
            // has no items, so its loading and empty cases are handled in the column.
            if (selectedCategory != null) add(CommunitySection.FilteredList)
            else {
                if (featured.isNotEmpty()) add(CommunitySection.FeaturedHero)
                if (trending.isNotEmpty()) add(CommunitySection.Trending)
                if (all.isNotEmpty()) add(CommunitySection.AllCommunities)
                if (categories.isNotEmpty()) add(CommunitySection.ExploreByInterest)
            }
        }
    }

    // Nothing to show yet while trending or all communities are still loading without a category filter
    val isCommunitiesLoading = selectedCategory == null &&
        featured.isEmpty() &&
        trending.isEmpty() &&
        all.isEmpty() &&
        (trendingState is LoadingState || communitiesState is LoadingState)

    LazyColumn(
        modifier = modifier.fillMaxSize(),
        state = listState,
        contentPadding = contentPadding,
    ) {
        // The title sits outside the loading check, so it is shown in every state.
        item {
            DiscoveryTitleBlock(onTitleAction)
        }
        if (isCommunitiesLoading) {
            item { SectionLoading() }
        } else {
            // Most sections become one lazy item, but AllCommunities and FilteredList expand to
            // one item per community.
            sections.forEach { section ->
                when (section) {
                    CommunitySection.CategoryChips -> item {
                        // Each CommunityCategory is turned into a chip from its slug and
                        // displayLabel, and the mapping is cached until the categories list
                        // changes.
                        val chips = remember(categories) {
                            categories.map { CategoryChip(it.slug, it.displayLabel) }
                        }
                        CategoryChipRow(chips, selectedCategory, onCategorySelected)
                    }
                    CommunitySection.FeaturedHero -> item {
                        // The spacer shares the carousel's item, so the gap scrolls with it.
                        Spacer(modifier = Modifier.height(SpacingTokens.sectionSpacing))
                        FeaturedCommunityCarousel(
                            featured,
                            onClick = { id -> featured.firstOrNull { it.id == id }?.let(onCommunityClicked) },
                            onLongClick = onFeaturedClicked,
                        )
                    }
                    CommunitySection.Trending -> item {
                        TrendingCommunityRow(
                            trending,
                            onCategoryClick = onCategorySelected,
                            onCommunityClick = onCommunityClicked,
                            onJoinClick = onJoinClicked,
                        )
                    }
                    CommunitySection.AllCommunities -> items(all) { community ->
                        CommunityListItem(community, onCommunityClicked, onJoinClicked)
                    }
                    // While the filtered state loads, one spinner stands in for the list. Any
                    // other non-success state gives an empty list and therefore no rows.
                    CommunitySection.FilteredList -> if (filteredState is LoadingState) {
                        item { SectionLoading() }
                    } else {
                        items(filteredCommunities) { community ->
                            CommunityListItem(community, onCommunityClicked, onJoinClicked)
                        }
                    }
                    CommunitySection.ExploreByInterest -> item {
                        ExploreByInterestRow(categories, onCategorySelected)
                    }
                }
            }
        }
    }
}

/**
 * Items of a successful state, or an empty list for any other state.
 */
fun UiState.getItems(): List<Community> =
    (this as? CommunitiesSuccess)?.communities ?: emptyList()

/**
 * A fixed 160dp-high, full-width box centers a spinner in the primary color; it serves both the
 * whole-screen loading case and the filtered-list loading case.
 */
@Composable
private fun SectionLoading() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(160.dp),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
    }
}
