/*
 * Turns a comment and a numeric kind into a no-argument callback. When invoked, it either asks the
 * view model to fetch replies, sets the comment's like, or rewrites this comment's entry in the
 * view model's reveal-state map. The like kinds read hasLiked from the comment captured at
 * construction, so they act on that snapshot rather than on any later value.
 */
package live.vync.features.home.screens

import live.social.features.home.models.Comment
import live.social.features.home.models.RepliesReveal
import live.vync.features.home.viewmodel.FeedViewViewModel

/** Comment action picked by [kind]. */
class CommentLambda(
    val viewModel: FeedViewViewModel,
    val comment: Comment,
    val kind: Int,
) : () -> Unit {
    // The feed id is not used by any of the actions.
    constructor(kind: Int, feedId: String, comment: Comment, viewModel: FeedViewViewModel) :
        this(viewModel, comment, kind)

    /**
     * Kinds 0 and 6 fetch replies (a fetch reveals them), 2 flips the like, 3 and 5 only ever like, 4 resets shown to 0,
     * and 1 or any unknown kind reveals three more.
     */
    override fun invoke() {
        when (kind) {
            // Passes the ids of replies already attached to the comment; a null reply list becomes
            // an empty set.
            0 -> viewModel.fetchReplies(comment.id, comment.replies.orEmpty().mapTo(HashSet()) { it.id })
            1 -> {
                val id = comment.id
                val state = viewModel.repliesRevealState
                // Retries until compareAndSet succeeds against the exact map that was read, so an
                // update made between the read and the write is not overwritten.
                do {
                    val map = state.value
                    // A comment with no entry starts from a default RepliesReveal; an entry
                    // showing 6 becomes 9 after this step.
                    val s = map[id] ?: RepliesReveal()
                    val updated = map + (id to s.copy(shown = s.shown + 3))
                } while (!state.compareAndSet(map, updated))
            }
            2 -> if (comment.hasLiked) viewModel.setCommentLike(comment.id, false) else viewModel.setCommentLike(comment.id, true)
            3 -> if (!comment.hasLiked) viewModel.setCommentLike(comment.id, true)
            4 -> {
                val id = comment.id
                val state = viewModel.repliesRevealState
                do {
                    val map = state.value
                    val s = map[id] ?: RepliesReveal()
                    // The copy keeps the entry's other fields and sets only shown back to 0.
                    val updated = map + (id to s.copy(shown = 0))
                } while (!state.compareAndSet(map, updated))
            }
            5 -> if (!comment.hasLiked) viewModel.setCommentLike(comment.id, true)
            6 -> viewModel.fetchReplies(comment.id, comment.replies.orEmpty().mapTo(HashSet()) { it.id })
            else -> {
                val id = comment.id
                val state = viewModel.repliesRevealState
                do {
                    val map = state.value
                    val s = map[id] ?: RepliesReveal()
                    val updated = map + (id to s.copy(shown = s.shown + 3))
                } while (!state.compareAndSet(map, updated))
            }
        }
    }
}
