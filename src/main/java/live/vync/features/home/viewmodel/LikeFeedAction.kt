/*
 * Passes the feed id to the interaction service's likeFeed; no state here changes.
 */
package live.vync.features.home.viewmodel

internal class LikeFeedAction(
    private val viewModel: FeedViewModel,
    private val feedId: String
) {
    suspend operator fun invoke() {
        viewModel.interactionService.likeFeed(feedId)
    }
}
