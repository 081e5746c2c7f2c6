/*
 * Sends a pin toggle for one feed and reconciles local state with the reply. On success it writes
 * the server's pin flag into the feed and caches the profile's feeds. On an API error it restores
 * the caller's snapshots. An empty result changes nothing.
 */
package live.vync.features.profile.viewmodel

import live.vync.core.network.NetworkResult

private suspend fun ProfileViewModel.togglePin(feedId: String, previousState: FeedsState, previousTabStates: Map<ProfileTab, FeedsState>) {
    when (val result = feedRepository.togglePinFeed(feedId)) {
        is NetworkResult.Success -> {
            // The flag comes from the server's response rather than flipping the local value.
            updateFeeds(
                postId = feedId,
                updater = { it.copy(isPinned = result.data.isPinned) }
            )
            profileUserId?.let { id ->
                (_feedsState.value as? FeedsState.Success)?.feeds?.let { profileRepository.saveUserFeedsToCache(id, it) }
            }
            _messageState.value = if (result.data.isPinned) ProfileMessages.FeedPinned else ProfileMessages.FeedUnpinned
        }
        is NetworkResult.ApiError -> {
            // Roll back the optimistic update
            _feedsState.value = previousState
            _tabStates.value = previousTabStates
            _messageState.value = ProfileMessages.FeedPinUnpinFailed
        }
        is NetworkResult.EmptyResult -> { }
    }
}
