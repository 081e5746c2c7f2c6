/*
 * Holds the activity tabs of one feed; getTab falls back to an empty tab state for a missing key,
 * so callers never receive null.
 */
package live.vync.features.home.viewmodel

data class FeedActivityState(
    val feedId: String = "",
    val tabs: Map<ActivityTab, FeedActivityTabState> = ActivityTab.all.associateWith { FeedActivityTabState() },
    val currentUserId: String? = null,
    val pendingFollow: Set<String> = emptySet()
) {
    fun getTab(tab: ActivityTab): FeedActivityTabState {
        return tabs[tab] ?: FeedActivityTabState()
    }
}
