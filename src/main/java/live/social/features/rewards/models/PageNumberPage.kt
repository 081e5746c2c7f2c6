package live.social.features.rewards.models

import kotlinx.serialization.Serializable

/**
 * Page-number paginated response: total `count`, `next` / `previous`
 * page links and the page's `results`.
 */
@Serializable
data class PageNumberPage<T>(
    val count: Int = 0,
    val next: String? = null,
    val previous: String? = null,
    val results: List<T> = emptyList(),
)
