/*
 * Holds an extracted video ID with its canonical and thumbnail URLs.
 */
package live.vync.core.utils

data class YouTubeLink(
    val videoId: String,
    val canonicalUrl: String,
    val thumbnailUrl: String
)
