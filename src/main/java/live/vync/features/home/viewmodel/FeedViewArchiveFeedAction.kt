/*
 * Archives a feed. On success it replaces the selection state with a dismissed state carrying a
 * message; any failure leaves the state unchanged.
 */
package live.vync.features.home.viewmodel

import live.vync.core.network.NetworkSuccess

internal suspend fun archiveFeedAction(
    feedViewViewModel: FeedViewViewModel,
    feedId: String
) {
    when (feedViewViewModel.feedRepository.archiveFeed(feedId)) {
        is NetworkSuccess -> feedViewViewModel.selectionFlow.value = FeedDismissedState("Feed archived", true)
        else -> Unit
    }
}
