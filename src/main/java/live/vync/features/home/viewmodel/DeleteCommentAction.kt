/*
 * Deletes a comment on the server and leaves all state untouched on success. Any other result
 * reloads the feed's comments and, if a thread is open, its replies.
 */
package live.vync.features.home.viewmodel

import live.vync.core.network.NetworkSuccess

internal suspend fun deleteCommentAction(
    feedViewViewModel: FeedViewViewModel,
    id: String,
    targetFeedId: String
) {
    when (feedViewViewModel.commentRepository.deleteComment(id)) {
        is NetworkSuccess -> Unit
        else -> {
            // Deletion failed: reload the comments and the open replies
            feedViewViewModel.updateCommentState(targetFeedId, true, true)
            // A null selectedParentId means no thread is open, so only the top-level comments are
            // reloaded.
            feedViewViewModel.selectedParentId?.let { replyParentId ->
                feedViewViewModel.refreshReplies(replyParentId)
            }
        }
    }
}
