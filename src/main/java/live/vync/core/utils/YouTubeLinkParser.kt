/*
 * Pulls an 11-character video ID from watch, shorts, embed, v or youtu.be links and builds
 * canonical watch and high-quality thumbnail URLs from it.
 */
package live.vync.core.utils

internal object YouTubeLinkParser {

    internal val youtubeUrlPattern = Regex(
        "(?:youtube\\.com/(?:watch\\?(?:[^\\s]*&)?v=|shorts/|embed/|v/)|youtu\\.be/)([A-Za-z0-9_-]{11})",
        RegexOption.IGNORE_CASE
    )

    fun parseYouTubeLink(url: String?): YouTubeLink? {
        // Null, empty or text without "youtu" returns null before the regex runs.
        if (url.isNullOrEmpty() || !url.contains("youtu")) return null
        val matchResult = youtubeUrlPattern.find(url)
        val videoId = matchResult?.groupValues?.getOrNull(1)?.takeIf { it.isNotEmpty() }
        if (videoId != null) {
            val canonicalUrl = "https://www.youtube.com/watch?v=$videoId"
            val thumbUrl = "https://i.ytimg.com/vi/$videoId/hqdefault.jpg"
            return YouTubeLink(videoId, canonicalUrl, thumbUrl)
        }
        return null
    }
}
