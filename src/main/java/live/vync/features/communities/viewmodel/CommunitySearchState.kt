package live.vync.features.communities.viewmodel

import live.vync.features.communities.presentation.CommunitySearchTab

/**
 * No defaults, so every field must be supplied whenever one is built.
 */
data class CommunitySearchState(
    val query: String,
    val tab: CommunitySearchTab,
    val people: List<Any?>,
    val posts: List<Any?>,
    val loading: Boolean,
    val error: String?
)
