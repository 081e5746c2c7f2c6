package live.vync.features.search.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One media entry of a feed hit: its type ("video" or an image), url and thumbnail. */
@Serializable
data class SearchMediaInfo(
    val type: String? = null,
    val url: String? = null,
    @SerialName("thumbnail_url") val thumbnailUrl: String? = null,
)
