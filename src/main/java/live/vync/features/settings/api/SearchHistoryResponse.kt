package live.vync.features.settings.api

import kotlinx.serialization.Serializable

/** A page of `GET auth/search-history/`; `next` carries the cursor of the following page. */
@Serializable
data class SearchHistoryResponse(
    val results: List<SearchHistoryItem> = emptyList(),
    val next: String? = null,
)
