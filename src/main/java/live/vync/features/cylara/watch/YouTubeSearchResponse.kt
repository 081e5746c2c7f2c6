package live.vync.features.cylara.watch

import kotlinx.serialization.Serializable

/**
 * Raw JSON shape of a watch search response. A missing `results` field
 * decodes as an empty list.
 */
@Serializable
data class YouTubeSearchResponse(
    val results: List<YouTubeVideoDto> = emptyList(),
)
