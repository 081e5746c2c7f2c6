package live.vync.features.search.models

import kotlinx.serialization.Serializable

/** Reply of search/global/ and search/trending/. */
@Serializable
data class GlobalSearchResponse(
    val results: List<SearchResultItem> = emptyList(),
)
