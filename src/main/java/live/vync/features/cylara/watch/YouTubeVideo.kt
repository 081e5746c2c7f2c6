package live.vync.features.cylara.watch

/**
 * A single YouTube video returned by the search endpoint.
 */
data class YouTubeVideo(
    val videoId: String,
    val title: String,
    val channel: String?,
    val thumbnailUrl: String?,
    val duration: String?,
)
