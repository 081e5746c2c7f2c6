/*
 * Runs the Community People screen state: a paged list of members, a search and role filter, and
 * per-member remove and role-change actions, all published through one StateFlow. On creation it
 * follows the signed-in user id and loads the first page. Query changes go through debouncedQuery,
 * which bumps the generation counter and then calls refresh. Cursor pages from loadMore are
 * appended to the list, and every fetch drops its result if the generation changed while it was
 * waiting. Member actions go through act, which tracks busy user ids and refreshes the community
 * counts after a success.
 */
package live.vync.features.communities.viewmodel

import timber.log.Timber
import reporting.ErrorReporter
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feed.reports.CommunityRole
import app.feed.reports.PeopleFilter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import live.vync.core.network.ApiError2
import live.vync.core.network.BaseResult
import live.vync.core.network.NetworkSuccess
import live.vync.features.auth.repository.AuthRepository
import live.vync.features.communities.repository.CommunitiesRepository
import live.vync.features.home.api.cursorFromNextLink
/**
 * Community People screen: members, filters, role changes, and remove.
 * Backed by CommunitiesRepository.getCommunityMembers + setMemberRole + removeCommunityMember.
 */
@HiltViewModel
class CommunityPeopleViewModel @Inject constructor(
    private val repository: CommunitiesRepository,
    private val authRepository: AuthRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Holds the pending delayed refresh, so that a burst of query changes within 300ms ends in a
     * single fetch.
     */
    private var debounce: Job? = null

    // Bumped on every new query so responses of an older one are dropped.
    private var generation = 0

    /**
     * A missing argument becomes an empty id, which refresh treats as nothing to load.
     */
    private val communityId: String = savedStateHandle["communityId"] ?: ""

    private val _state = MutableStateFlow(CommunityPeopleState())
    val state: StateFlow<CommunityPeopleState> = _state.asStateFlow()

    init {
        viewModelScope.launch {
            // This collection lasts as long as viewModelScope, so myId follows every later
            // emission of the id flow.
            authRepository.currentUserId.collect { id ->
                _state.value = _state.value.copy(myId = id)
            }
        }
        // initialReset shows the full loading state before the first page arrives.
        refresh(initialReset = true)
    }

    /** Backend `filter` query param for a [PeopleFilter] (null = no filter). */
    private fun roleFor(filter: PeopleFilter): String? = when (filter) {
        // Null means no role parameter is sent, so members of every role come back.
        PeopleFilter.ALL -> null
        PeopleFilter.MEMBERS -> "member"
        PeopleFilter.MODERATORS -> "moderator"
        PeopleFilter.OWNERS -> "owner"
    }

    /** Pull members + owner/moderator count + my role. */
    fun refresh(initialReset: Boolean = false) {
        // This builds a new state instead of copying, so fields such as myId go back to their
        // defaults.
        if (communityId.isBlank()) {
            _state.value = CommunityPeopleState(
                loading = false,
                error = null,
            )
            return
        }
        // Captured before any suspension; refresh never bumps the counter itself, only
        // debouncedQuery does.
        val gen = generation
        viewModelScope.launch {
            if (initialReset) _state.value = _state.value.copy(loading = true)
            // The query and filter are read when the coroutine starts, so the state just applied
            // by debouncedQuery is the one used.
            val s = _state.value
            // Fetch the first members page + cursor.
            val membersResult = repository.getCommunityMembers(
                communityId,
                search = s.query,
                role = roleFor(s.filter),
            )
            // Community details carry my role and the owner/member counts.
            val communityResult = repository.getCommunityById(communityId)
            // A newer query owns the state once the generation went stale.
            if (gen != generation) return@launch
            // Re-read after the awaits, so changes made meanwhile, like working ids or myId,
            // survive the copy.
            val cur = _state.value
            // If the members call fails, the list is replaced with an empty one and the cursor
            // becomes null, which stops paging.
            val membersPage = (membersResult as? NetworkSuccess)?.data
            val members = membersPage?.results ?: emptyList()
            val cursor = cursorFromNextLink(membersPage?.next)
            val community = (communityResult as? NetworkSuccess)?.data
            val myRole = CommunityRole.parseRole(community?.myRole)
            val ownerCount = community?.ownerCount
            // memberCount wins, and followersCount is the fallback; both stay null when the
            // community call failed.
            val serverCount = community?.let { it.memberCount ?: it.followersCount }
            // The members error wins over the community error, and a fully successful pair clears
            // any earlier error.
            val err = (membersResult as? ApiError2)?.message
                ?: (communityResult as? ApiError2)?.message
            _state.value = cur.copy(
                members = members,
                myRole = myRole,
                serverOwnerCount = ownerCount,
                serverMemberCount = serverCount,
                nextCursor = cursor,
                loading = false,
                reloading = false,
                error = err,
            )
        }
    }

    /** Bump the generation, apply [state] with reloading shown and the cursor cleared, and
     *  re-fetch the first page (after ~300ms when [withDelay]). */
    fun debouncedQuery(state: CommunityPeopleState, withDelay: Boolean) {
        // Bumping before the launch makes every refresh or loadMore still in flight under the old
        // value discard its result.
        generation++
        debounce?.cancel()
        // Clearing the cursor and setting reloading blocks loadMore from fetching a page of the
        // old query.
        _state.value = state.copy(nextCursor = null, loadingMore = false, reloading = true)
        debounce = viewModelScope.launch {
            if (withDelay) delay(300)
            // The refresh captures the generation that was just bumped, so its own result is
            // accepted.
            refresh(initialReset = false)
        }
    }

    fun loadMore() {
        val s0 = _state.value
        val cursor = s0.nextCursor
        // No cursor means the last page was reached; the flags keep page loads from overlapping
        // each other or the first page.
        if (cursor == null || s0.loadingMore || s0.loading || s0.reloading) return
        val gen = generation
        viewModelScope.launch {
            // Catches a query change made between this call and the coroutine starting.
            if (gen != generation) return@launch
            _state.value = _state.value.copy(loadingMore = true)
            val s = _state.value
            val result = repository.getCommunityMembers(
                communityId,
                cursor = cursor,
                search = s.query,
                role = roleFor(s.filter),
            )
            if (gen != generation) return@launch  // superseded by a newer query/filter; don't append foreign-filter rows.
            // On failure the list and cursor are kept, so a later loadMore retries the same page.
            when (result) {
                is NetworkSuccess -> _state.value = _state.value.copy(
                    members = _state.value.members + result.data.results,
                    nextCursor = cursorFromNextLink(result.data.next),
                    loadingMore = false,
                )
                is ApiError2 -> _state.value = _state.value.copy(loadingMore = false, error = result.message)
                else -> _state.value = _state.value.copy(loadingMore = false)
            }
        }
    }

    /** Marks [userId] as working and runs [call]; on success applies [update] and reloads
     *  the community counts, otherwise shows the error. */
    private fun act(
        userId: String,
        update: (CommunityPeopleState) -> CommunityPeopleState,
        call: suspend () -> BaseResult<*>,
    ) {
        // Each user id can have one action in flight, while different users may be acted on at
        // once.
        if (_state.value.working.contains(userId)) return
        viewModelScope.launch {
            _state.value = _state.value.copy(working = _state.value.working + userId)
            val result = call()
            // Only NetworkSuccess applies the local update. Any other result is shown as an error.
            if (result is ApiError2) {
                Timber.tag("CommunityPeople")
                ErrorReporter.report(result.message)
                // The generic message is shown when the error carries no text.
                _state.value = _state.value.copy(
                    working = _state.value.working - userId,
                    error = result.message ?: "That did not go through",
                )
            } else if (result !is NetworkSuccess) {
                _state.value = _state.value.copy(
                    working = _state.value.working - userId,
                    error = "That did not go through",
                )
            } else {
                // The update runs on the latest state after the id leaves working, so rows loaded
                // meanwhile are kept.
                _state.value = update(_state.value.copy(working = _state.value.working - userId))
                // Removals and role changes can change the owner and member counts and my own
                // role, so the server values are fetched again.
                refreshCommunityCounts()
            }
        }
    }

    /**
     * Failures here are ignored, and no generation check applies.
     */
    private fun refreshCommunityCounts() {
        viewModelScope.launch {
            val result = repository.getCommunityById(communityId)
            if (result is NetworkSuccess) {
                val community = result.data
                _state.value = _state.value.copy(
                    myRole = CommunityRole.parseRole(community.myRole),
                    serverOwnerCount = community.ownerCount,
                    serverMemberCount = community.memberCount ?: community.followersCount,
                )
            }
        }
    }

    fun remove(userId: String) {
        // The row leaves the local list only after the server confirms the removal.
        act(userId, { s -> s.copy(members = s.members.filterNot { it.id == userId }) }) {
            repository.removeCommunityMember(communityId, userId)
        }
    }

    fun setRole(userId: String, role: CommunityRole) {
        // The stored role is the lowercased constant name, the same string sent to the server
        // below.
        act(userId, { s ->
            s.copy(members = s.members.map { m ->
                if (m.id == userId) m.copy(communityRole = role.name.lowercase()) else m
            })
        }) {
            repository.setMemberRole(communityId, userId, role.name.lowercase())
        }
    }

}
