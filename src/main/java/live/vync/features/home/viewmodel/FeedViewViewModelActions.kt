/*
 * Suspend helpers that forward unlike, unrepost and unsave requests for a feed id to the view
 * model's interactionService, and poll votes to its repository, returning nothing to the caller.
 */
package live.vync.features.home.viewmodel

internal suspend fun unlikeFeedRequest(viewModel: FeedViewViewModel, feedId: String) {
    viewModel.interactionService.unlikeFeed(feedId)
}

internal suspend fun unrepostFeedRequest(viewModel: FeedViewViewModel, feedId: String) {
    viewModel.interactionService.unrepostFeed(feedId)
}

internal suspend fun unsaveFeedRequest(viewModel: FeedViewViewModel, feedId: String) {
    viewModel.interactionService.unsaveFeed(feedId)
}

internal suspend fun votePollRequest(
    viewModel: FeedViewViewModel,
    feedId: String,
    pollId: String,
    optionId: String
) {
    viewModel.interactionService.repository.votePoll(pollId, optionId)
}
