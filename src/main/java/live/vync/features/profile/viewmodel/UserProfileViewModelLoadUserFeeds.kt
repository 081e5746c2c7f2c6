/*
 * Loads one page of the user's non-repost feeds from feedOffset, guarded by isLoadingFeeds, and
 * calls itself again while the collector reports both a loaded page and an error.
 */
package live.vync.features.profile.viewmodel

import kotlin.jvm.internal.Ref

/**
 * Body of the coroutine launched by UserProfileViewModel.loadUserFeeds; reloads at most three times in a row.
 */
private suspend fun UserProfileViewModel.loadUserFeeds(
    username: String,
    resetFeedState: Boolean,
    replace: Boolean
) {
    // A reset may start while a load is running, but a plain next-page load is dropped.
    if (isLoadingFeeds && !resetFeedState) return
    isLoadingFeeds = true
    if (resetFeedState) {
        feedOffset = 0
        // Shows Loading only when replacing content that is not already a success.
        if (replace && feedsState.value !is FeedsSuccess) {
            feedsState.value = UserActionState.Loading
        }
    }

    val loadedPage = Ref.BooleanRef()
    val hadError = Ref.BooleanRef()
    try {
        userProfileRepository.getUserFeeds(
            profileUserId = username,
            limit = 20,
            offset = feedOffset,
            excludePostType = "repost"
        ).collect(FeedPageCollector(this@loadUserFeeds, hadError, resetFeedState, loadedPage))
    } catch (e: Exception) {
        if (resetFeedState) {
            feedsState.value = UserActionState.Error(e.message ?: "Error loading feeds")
        }
    } finally {
        isLoadingFeeds = false
    }

    // Example: once retryCount reaches 3, the next such result stops the retries and resets the
    // count to 0.
    if (loadedPage.element && hadError.element && retryCount < 3) {
        retryCount++
        loadUserFeeds(username, false, false)
        return
    }
    retryCount = 0
}
