/*
 * Screen marker for one comment, identified by id, with a shortened printed form.
 */
package live.vync.features.home.screens

data class CommentAction(val commentId: String) : ScreenMarker {
    override fun toString(): String = "Comment(commentId=$commentId)"
}
