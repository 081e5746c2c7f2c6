/*
 * Forwards a comment report for a thread to the view model's comment repository.
 */
package live.vync.features.home.screens

import live.vync.features.home.viewmodel.FeedViewViewModel

/**
 * The arguments are reordered: second goes before first, null fills the third slot, and third goes
 * last.
 */
internal suspend fun reportCommentEffect(
    viewModel: FeedViewViewModel,
    threadId: String,
    first: String,
    second: String,
    third: String,
) = viewModel.commentRepository.reportComment(threadId, second, null, first, third)
