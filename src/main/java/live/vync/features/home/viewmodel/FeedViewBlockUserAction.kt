/*
 * Blocks a user. On success it dismisses the shown feed with an unavailable message; any failed
 * result changes nothing.
 */
package live.vync.features.home.viewmodel

import live.vync.core.network.NetworkSuccess

internal suspend fun blockUserAction(
    feedViewViewModel: FeedViewViewModel,
    userId: String
) {
    when (feedViewViewModel.feedRepository.blockUser(userId)) {
        is NetworkSuccess -> feedViewViewModel.selectionFlow.value =
            FeedDismissedState("This feed is no longer available", true)
        else -> Unit
    }
}
