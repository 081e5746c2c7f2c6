/*
 * Wraps location and articles; a missing articles key decodes as empty.
 */
package live.vync.features.explore.models

import kotlinx.serialization.Serializable

@Serializable
data class NewsResponse(
    val location: NewsLocation? = null,
    val articles: List<NewsArticle> = emptyList()
)
