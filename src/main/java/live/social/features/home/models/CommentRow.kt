package live.social.features.home.models

/** One comment rendered as a flat row; [nestingLevel] 0 = top-level. */
data class CommentRow(
    val comment: Comment,
    val nestingLevel: Int,
    /** The immediate parent's username for nested rows, null for top-level ones. */
    val replyingTo: String? = null,
)
