/*
 * Keeps the state of a feed activity screen with a list of users for each tab. It loads first and
 * later pages per tab from the feed repository, and follows or unfollows users optimistically.
 * Each state change is a compare-and-set loop on one MutableStateFlow, which retries if another
 * update lands between the read and the write. Loading needs a non-blank feedId in the state. A
 * follow flips the user in every tab at once, reverts on ApiError2, and keeps the id in
 * pendingFollow until the call returns.
 */
package live.vync.features.home.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import live.vync.core.network.ApiError2
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.features.cylara.manager.FollowListUpdater
import live.vync.features.auth.repository.AuthRepository
import live.vync.features.home.repository.FeedRepository
import live.vync.features.home.screens.FeedActivityCollector
import live.vync.features.profile.models.FollowUser
import live.vync.features.profile.repository.ProfileRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class FeedActivityViewModel @Inject constructor(
    private val feedRepository: FeedRepository,
    private val authRepository: AuthRepository,
    private val profileRepository: ProfileRepository
) : ViewModel() {
    /**
     * Internal and exposed as a JVM field, so code in the same module can write it directly,
     * unlike the read-only state.
     */
    @JvmField
    internal val mutableState = MutableStateFlow(FeedActivityState())

    val state: StateFlow<FeedActivityState> = mutableState.asStateFlow()

    init {
        viewModelScope.launch {
            // Each id from currentUserId goes to FeedActivityCollector with this view model, until
            // viewModelScope is cancelled.
            authRepository.currentUserId.collect(FeedActivityCollector(this@FeedActivityViewModel, 1))
        }
    }

    fun loadFeed(tab: ActivityTab, isRefresh: Boolean) {
        val feedId = mutableState.value.feedId
        if (feedId.isBlank()) return
        val tabState = mutableState.value.getTab(tab)
        // A fetch starts only when the tab is not loading and either has never loaded or isRefresh
        // is true; a loaded tab with isRefresh false does nothing.
        if (!tabState.isLoading && (!tabState.hasLoaded || isRefresh)) {
            // The cursor is cleared so the fetch starts from the first page; the loop keeps this
            // write from overwriting a concurrent change to another tab.
            do {
                val current = mutableState.value
                val updated = current.copy(
                    tabs = current.tabs + (tab to current.getTab(tab).copy(isLoading = true, cursor = null))
                )
            } while (!mutableState.compareAndSet(current, updated))
            viewModelScope.launch {
                // feedId was read before launching, so a later feedId change does not redirect
                // this request.
                when (val result = fetchFeedPage(this@FeedActivityViewModel, tab, feedId, null)) {
                    is NetworkSuccess<*> -> updateFeed(tab) { FollowListUpdater(result, 1).invoke(it) as FeedActivityTabState }
                    is ApiError2 -> {
                        // On failure the tab stops loading, drops its cursor and stores the
                        // message, and keeps its current users.
                        do {
                            val current = mutableState.value
                            val updated = current.copy(
                                tabs = current.tabs + (tab to current.getTab(tab).copy(
                                    isLoading = false,
                                    cursor = null,
                                    error = result.message
                                ))
                            )
                        } while (!mutableState.compareAndSet(current, updated))
                    }
                    is EmptyResult -> {}
                }
            }
        }
    }

    fun loadMoreFeed(tab: ActivityTab) {
        val feedId = mutableState.value.feedId
        if (feedId.isBlank()) return
        val tabState = mutableState.value.getTab(tab)
        val cursor = tabState.cursor
        // Runs only when no page is in flight, hasMore is true and a cursor exists, so a tab with
        // a null cursor is skipped.
        if (!tabState.isPaging && tabState.hasMore && cursor != null) {
            do {
                val current = mutableState.value
                val updated = current.copy(
                    tabs = current.tabs + (tab to current.getTab(tab).copy(isPaging = true))
                )
            } while (!mutableState.compareAndSet(current, updated))
            viewModelScope.launch {
                when (val result = fetchFeedPage(this@FeedActivityViewModel, tab, feedId, cursor)) {
                    is NetworkSuccess<*> -> updateFeed(tab) { FollowListUpdater(result, 2).invoke(it) as FeedActivityTabState }
                    is ApiError2 -> {
                        // A failed page only clears isPaging and keeps the cursor, so calling
                        // again retries the same page.
                        do {
                            val current = mutableState.value
                            val updated = current.copy(
                                tabs = current.tabs + (tab to current.getTab(tab).copy(isPaging = false))
                            )
                        } while (!mutableState.compareAndSet(current, updated))
                    }
                    is EmptyResult -> {}
                }
            }
        }
    }

    fun toggleFollow(user: FollowUser) {
        val id = user.id
        if (id.isBlank()) return
        // Repeated taps are ignored while a request for this id is pending; a null isFollowed
        // counts as not followed, so the first tap follows.
        if (!mutableState.value.pendingFollow.contains(id)) {
            val alreadyFollowed = user.isFollowed == true
            // Flip the follow state in every tab right away and mark the user as pending
            do {
                val current = mutableState.value
                val updated = current.copy(
                    tabs = current.tabs.mapValues { (_, tabState) ->
                        tabState.copy(users = withFollowed(id, tabState.users, !alreadyFollowed))
                    },
                    pendingFollow = current.pendingFollow + id
                )
            } while (!mutableState.compareAndSet(current, updated))
            viewModelScope.launch {
                // The direction comes from the value read before the optimistic flip, not from the
                // current state.
                val result = if (alreadyFollowed) {
                    profileRepository.unfollowUser(id)
                } else {
                    profileRepository.followUser(id)
                }
                // Restore the previous follow state when the request failed
                if (result is ApiError2) {
                    // Only ApiError2 reverts; any other result keeps the flipped value.
                    do {
                        val current = mutableState.value
                        val updated = current.copy(
                            tabs = current.tabs.mapValues { (_, tabState) ->
                                tabState.copy(users = withFollowed(id, tabState.users, alreadyFollowed))
                            }
                        )
                    } while (!mutableState.compareAndSet(current, updated))
                }
                // The pending mark is cleared on every outcome, which allows the next toggle.
                do {
                    val current = mutableState.value
                    val updated = current.copy(pendingFollow = current.pendingFollow - id)
                } while (!mutableState.compareAndSet(current, updated))
            }
        }
    }

    /**
     * update may run more than once if the compare-and-set retries, so it must not have side
     * effects.
     */
    fun updateFeed(tab: ActivityTab, update: (FeedActivityTabState) -> FeedActivityTabState) {
        do {
            val current = mutableState.value
            val updated = current.copy(tabs = current.tabs + (tab to update.invoke(current.getTab(tab))))
        } while (!mutableState.compareAndSet(current, updated))
    }

    companion object {
        /**
         * Only entries whose id matches get the new isFollowed; if nothing matches, the list is
         * unchanged.
         */
        private fun withFollowed(id: String, users: List<FollowUser>, followed: Boolean) =
            users.map { if (it.id == id) it.copy(isFollowed = followed) else it }

        private suspend fun fetchFeedPage(
            viewModel: FeedActivityViewModel,
            tab: ActivityTab,
            feedId: String,
            cursor: String?
        ) = when (tab.ordinal) {
            0 -> viewModel.feedRepository.getFeedLikes(feedId, cursor = cursor)
            1 -> viewModel.feedRepository.getFeedReposts(feedId, cursor = cursor)
            2 -> viewModel.feedRepository.getFeedQuotes(feedId, cursor = cursor)
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
