/*
 * Wraps a comment id as a feed organism marker with a short readable string form.
 */
package live.vync.features.home.components.organisms

internal data class CommentId(
    /** The comment's id. */
    val commentId: String,
) : FeedOrganismMarker {
    override fun toString(): String = "Comment(commentId=$commentId)"
}
