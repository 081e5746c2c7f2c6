package live.vync.features.profile.viewmodel

import live.vync.core.network.NetworkSuccess

/** Block a user, then update the UI once the API call succeeds. */
internal suspend fun ProfileViewModel.blockUserAction(userId: String) {
    val result = feedRepository.blockUser(userId)
    // Feeds change only after success, so a failed block needs no rollback.
    if (result is NetworkSuccess) {
        updateFeeds { it.filter { feed -> feed.createdBy?.id != userId } }
    }
}
