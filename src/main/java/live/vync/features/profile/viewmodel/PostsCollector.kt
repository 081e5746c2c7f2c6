/*
 * Merges one page of feed results for a single profile tab into a per-tab state map held by a view
 * model. The constructor used decides which view model is the owner and which branch of emit runs.
 * On success it stores the next offset, marks the tab as finished when the page is short, and
 * writes a FeedsSuccess that either replaces the tab's list or appends items whose ids are new.
 * Each write retries compareAndSet until it lands on the current map. An error is stored only
 * while the tab holds no success, and an empty result changes nothing.
 */
package live.vync.features.profile.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.FlowCollector
import live.vync.core.network.ApiError2
import live.vync.core.network.BaseResult
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.social.features.home.models.Feed
import live.social.features.home.models.withRepostsAsOriginals

class PostsCollector : FlowCollector<Any?> {
    /**
     * Branch selector for emit, fixed by the constructor: 0 for a ProfileViewModel owner, 1 for a
     * UserProfileViewModel owner.
     */
    val caseIndex: Int
    /**
     * Offset the page was requested from; the page size is added to it to give the tab's next
     * offset.
     */
    val offset: Int
    val owner: ViewModel
    val tab: ProfileTab
    /**
     * True overwrites the tab's existing feeds with the page; false appends only the items whose
     * ids are not already present.
     */
    val replace: Boolean

    /**
     * Builds the UserProfileViewModel form; emit then uses that owner's feedsByTabState, tabPages
     * and pendingTabs.
     */
    constructor(
        tab: ProfileTab,
        offset: Int,
        owner: UserProfileViewModel,
        replace: Boolean
    ) {
        caseIndex = 1
        this.tab = tab
        this.offset = offset
        this.owner = owner
        this.replace = replace
    }

    /**
     * Builds the ProfileViewModel form; emit then uses that owner's tabStates, tabLoadedAt and
     * pendingTabs.
     */
    constructor(
        offset: Int,
        owner: ProfileViewModel,
        tab: ProfileTab,
        replace: Boolean
    ) {
        caseIndex = 0
        this.offset = offset
        this.owner = owner
        this.tab = tab
        this.replace = replace
    }

    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                // Unchecked cast: the upstream flow must emit a BaseResult of a feed list. The
                // owner cast below holds because only the ProfileViewModel constructor sets
                // caseIndex 0.
                val result = value as BaseResult<List<Feed>>
                val viewModel = owner as ProfileViewModel
                val pendingTabs = viewModel.pendingTabs
                val stateMap = viewModel.tabStates

                when (result) {
                    is NetworkSuccess -> {
                        val feeds = result.data

                        val feedCount = feeds.size
                        // Worked case: offset 40 with 15 items gives a next offset of 55, and
                        // because 15 is under 20 the tab is added to pendingTabs.
                        val nextOffset = offset + feedCount
                        // A page shorter than 20 means the tab has no more posts
                        if (feedCount < 20) {
                            pendingTabs.add(tab)
                        }
                        // The offset is stored even for a short page, so a later request would
                        // start after the last item received.
                        viewModel.tabLoadedAt[tab] = nextOffset

                        // Read, build, compareAndSet, repeat: if another writer changed the map
                        // between the read and the write, the loop rebuilds from the newer map so
                        // that writer's change is not lost.
                        while (true) {
                            val currentMap = stateMap.value
                            val currentSuccess = currentMap[tab] as? FeedsSuccess
                            val newFeeds = if (replace || currentSuccess == null) {
                                feeds
                            } else {
                                // Duplicates are only checked against the existing list. Existing
                                // ids 1,2,3 and a page with 3,4 give 1,2,3,4, but an id repeated
                                // inside the page itself is kept twice.
                                val existingIds = currentSuccess.feeds.mapTo(HashSet()) { it.id }
                                currentSuccess.feeds + feeds.filter { it.id !in existingIds }
                            }
                            // pendingTabs holds the tabs with no more posts. A tab only ever gets
                            // added here, so hasMore stays false for it until the set is cleared,
                            // as the reset in ProfileUserCollector does.
                            val hasMore = !pendingTabs.contains(tab)
                            val newSuccess = FeedsSuccess(
                                feeds = newFeeds,
                                hasMore = hasMore
                            )
                            // The new map is a copy with only this tab's entry replaced; other
                            // tabs keep their entries.
                            if (stateMap.compareAndSet(currentMap, currentMap + (tab to newSuccess))) {
                                return
                            }
                        }
                    }
                    is ApiError2 -> {
                        val currentMap = stateMap.value
                        // A failure after posts have loaded is dropped, so the tab keeps its list
                        // instead of showing an error.
                        if (currentMap[tab] !is FeedsSuccess) {
                            while (true) {
                                val current = stateMap.value
                                // A null error message falls back to a fixed text.
                                val errorState = FeedsError(result.message ?: "Failed to load posts")
                                if (stateMap.compareAndSet(current, current + (tab to errorState))) {
                                    return
                                }
                            }
                        }
                        return
                    }
                    is EmptyResult -> return
                }
            }
            else -> {
                // Same steps as the first branch, applied to the UserProfileViewModel owner,
                // except that repost tab items are transformed before the merge.
                val result = value as BaseResult<List<Feed>>
                val viewModel = owner as UserProfileViewModel
                val pendingTabs = viewModel.pendingTabs
                val stateMap = viewModel.feedsByTabState

                when (result) {
                    is NetworkSuccess -> {
                        var feeds = result.data
                        if (tab == ProfileTab.REPOSTS) {
                            // The transformed list is what gets merged and checked for duplicates,
                            // so the ids compared below are those of the transformed items.
                            feeds = withRepostsAsOriginals(feeds)
                        }

                        // The page size is counted on the data as received
                        val feedCount = result.data.size
                        val nextOffset = offset + feedCount
                        if (feedCount < 20) {
                            pendingTabs.add(tab)
                        }
                        // Next offset for this tab on the UserProfileViewModel, the counterpart of
                        // tabLoadedAt in the first branch.
                        viewModel.tabPages[tab] = nextOffset

                        while (true) {
                            val currentMap = stateMap.value
                            val currentSuccess = currentMap[tab] as? FeedsSuccess
                            val newFeeds = if (replace || currentSuccess == null) {
                                feeds
                            } else {
                                val existingIds = currentSuccess.feeds.mapTo(HashSet()) { it.id }
                                currentSuccess.feeds + feeds.filter { it.id !in existingIds }
                            }
                            val hasMore = !pendingTabs.contains(tab)
                            val newSuccess = FeedsSuccess(
                                feeds = newFeeds,
                                hasMore = hasMore
                            )
                            if (stateMap.compareAndSet(currentMap, currentMap + (tab to newSuccess))) {
                                return
                            }
                        }
                    }
                    is ApiError2 -> {
                        val currentMap = stateMap.value
                        // As in the first branch, an error never replaces an existing FeedsSuccess
                        // for the tab.
                        if (currentMap[tab] !is FeedsSuccess) {
                            while (true) {
                                val current = stateMap.value
                                val errorState = FeedsError(result.message ?: "Failed to load posts")
                                if (stateMap.compareAndSet(current, current + (tab to errorState))) {
                                    return
                                }
                            }
                        }
                        return
                    }
                    is EmptyResult -> return
                }
            }
        }
    }
}
