package live.social.features.home.models

/**
 * fromCache defaults to false, so pages count as fetched unless flagged.
 */
data class CommentPage(
    val comments: List<Comment>,
    val hasMore: Boolean,
    val fromCache: Boolean = false,
    /** Cursor for the next page, or null when there is none. */
    val nextCursor: String? = null,
)
