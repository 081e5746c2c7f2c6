package live.social.features.home.models

/**
 * Repost rows surface as their parent so the viewer sees the original post's
 * text + thumbnail, not an empty shell.
 */
fun Feed.displaySource(): Feed {
    // Reposts take the parent even if they carry their own text.
    if (isRepost() && parentFeed != null) return parentFeed
    if (!content.isNullOrBlank()) return this
    if (!title.isNullOrBlank()) return this
    if (!media.isNullOrEmpty()) return this
    // With no content, title or media, fall back to the parent if there is one.
    return parentFeed ?: this
}

fun Feed.isRepost(): Boolean = type == "repost"

fun Feed.hasSomethingToShow(): Boolean =
    isRepost() || rowText() != null || rowThumbnail() != null

fun Feed.rowText(): String? =
    displaySource().let { src ->
        src.content?.takeIf { it.isNotBlank() } ?: src.title?.takeIf { it.isNotBlank() }
    }

fun Feed.rowThumbnail(): String? =
    displaySource().media?.firstOrNull()?.let { it.thumbnailUrl ?: it.url }
