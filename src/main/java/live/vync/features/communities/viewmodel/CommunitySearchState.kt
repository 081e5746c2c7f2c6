package live.vync.features.communities.viewmodel

import app.feed.reports.CommunitySearchItem

/**
 * No defaults, so every field must be supplied whenever one is built.
 */
data class CommunitySearchState(
    val query: String,
    val tab: CommunitySearchItem,
    val people: List<Any?>,
    val posts: List<Any?>,
    val loading: Boolean,
    val error: String?
)
