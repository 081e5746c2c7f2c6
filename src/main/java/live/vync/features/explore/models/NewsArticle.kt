/*
 * Describes one news item decoded from JSON by kotlinx.serialization.
 */
package live.vync.features.explore.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Title and url are required; missing optional fields decode as null.
 */
@Serializable
data class NewsArticle(
    val title: String,
    val url: String,
    val source: String? = null,
    @SerialName("published_at") val publishedAt: String? = null,
    @SerialName("image_url") val imageUrl: String? = null,
    val snippet: String? = null
)
