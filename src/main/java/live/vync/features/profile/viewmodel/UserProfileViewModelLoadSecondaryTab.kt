/*
 * Fetches one page of the reposts tab, or of media for any other tab, and feeds each emission to a
 * PostsCollector bound to that tab and page.
 */
package live.vync.features.profile.viewmodel

/**
 * Body of the coroutine launched by UserProfileViewModel.loadSecondaryTab.
 */
private suspend fun UserProfileViewModel.loadSecondaryTab(
    refresh: Boolean,
    userId: String,
    tab: ProfileTab
) {
    // Refresh always restarts at page 0, and so does a tab with no stored page.
    val page = if (refresh) 0 else tabPages[tab] ?: 0
    try {
        val flow = when (tab) {
            ProfileTab.REPOSTS -> userProfileRepository.getUserFeeds(
                userId,
                limit = 20,
                offset = page,
                postType = "repost"
            )

            else -> userProfileRepository.getUserMedia(userId, limit = 20, offset = page)
        }
        flow.collect(PostsCollector(tab, page, this@loadSecondaryTab, refresh))
    } finally {
        // Runs even when collection throws, so the tab never stays in loadedTabs.
        loadedTabs.remove(tab)
    }
}
