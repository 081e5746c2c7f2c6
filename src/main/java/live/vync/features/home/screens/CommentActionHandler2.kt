package live.vync.features.home.screens

import live.social.features.home.models.CommentRow
import live.social.features.home.models.RepliesReveal
import live.vync.features.home.viewmodel.FeedViewViewModel

/**
 * Comment-card action handler with three modes selected via [mode]:
 *
 * - **Expand replies** (`mode=0`): marks every reply under the row's
 *   comment as visible.
 * - **Load more replies** (`mode=1`): extends the comment's reveal by
 *   three replies via the `repliesReveal` state updater.
 * - **Like / Unlike** (any other mode): toggles the comment's like state
 *   by branching on the row's current `hasLiked` flag.
 */
internal class CommentActionHandler2(
    private val viewModel: FeedViewViewModel,
    private val row: CommentRow,
    private val mode: Int,
) : Function0<Unit> {
    /**
     * The feedId argument is ignored, and this constructor always selects the like toggle.
     */
    constructor(row: CommentRow, viewModel: FeedViewViewModel, feedId: String) : this(viewModel, row, 2)

    override fun invoke() {
        when (mode) {
            0 -> viewModel.setVisibleReplies(
                row.comment.id,
                (row.comment.replies ?: emptyList()).mapTo(HashSet<String>()) { it.id },
            )
            1 -> {
                val threadId = row.comment.id
                // Compare-and-set retry: if another update replaced the map after it was read, the
                // loop recomputes from the fresh map, so no increment is lost.
                while (true) {
                    val oldValue = viewModel.repliesReveal.value
                    // A comment with no entry starts from a default RepliesReveal before adding
                    // three.
                    val current = oldValue[threadId] ?: RepliesReveal()
                    val newValue = oldValue + (threadId to current.copy(
                        shown = current.shown + 3,
                    ))
                    if (viewModel.repliesReveal.compareAndSet(oldValue, newValue)) break
                }
            }
            else -> {
                // The new state is the opposite of the row's hasLiked as captured when this
                // handler was built.
                if (row.comment.hasLiked) viewModel.setLiked(row.comment.id, false)
                else viewModel.setLiked(row.comment.id, true)
            }
        }
    }

}
