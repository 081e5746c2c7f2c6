package live.vync.features.home.viewmodel

import live.vync.core.network.NetworkResult

/**
 * Block a user: call the API, then remove their posts on success.
 * On API failure, reload the discover and following feeds as a fallback.
 */
internal class BlockUserAction(
    private val viewModel: FeedViewModel,
    private val userId: String
) {
    suspend operator fun invoke() {
        // Posts are removed only after the API confirms the block. An Unauthorized result changes
        // nothing.
        val result = viewModel.feedRepository.blockUser(userId)
        if (result is NetworkResult.Success) {
            viewModel.removeFeedsByAuthorFromAll(userId)
        } else if (result is NetworkResult.ApiError) {
            viewModel.loadDiscoverFeed(true)
            viewModel.loadFollowingFeed(true)
        }
    }
}
