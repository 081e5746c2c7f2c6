package live.vync.features.communities.viewmodel

import live.vync.features.communities.api.CategoryChip
import live.vync.features.communities.api.TrendingHashtag

/** The discovery filters: nothing loaded yet, or the category chips and trending hashtags. */
sealed interface CommunityFiltersUiState {
    data object Idle : CommunityFiltersUiState

    data class Content(
        val categories: List<CategoryChip>,
        val trendingHashtags: List<TrendingHashtag>,
    ) : CommunityFiltersUiState
}
