package live.vync.features.messaging.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import live.social.R
import live.vync.core.account.AccountRosterStore
import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.social.features.messaging.models.GroupInvite
import live.social.features.messaging.models.GroupInviteRefusal
import live.vync.features.messaging.repository.MessagingRepository
import live.social.features.messaging.websocket.VyncGalvatoClient

@HiltViewModel
class GroupInvitesViewModel @Inject constructor(
    private val repository: MessagingRepository,
    galvatoClient: VyncGalvatoClient,
    private val rosterStore: AccountRosterStore,
) : ViewModel() {

    private val _uiState = MutableStateFlow(GroupInvitesState())
    val uiState: StateFlow<GroupInvitesState> = _uiState.asStateFlow()

    /** The state as the screen updates it: it clears [GroupInvitesState.joinedGroup] once the group is opened. */
    val mutableUiState: MutableStateFlow<GroupInvitesState> get() = _uiState

    /**
     * trySend never suspends; if the buffer is full the message is dropped. Each message reaches
     * only one collector.
     */
    private val _events = Channel<Int>(Channel.Factory.BUFFERED)
    val events = _events.receiveAsFlow()

    private var refreshGeneration = 0
    private var inFlightRefreshes = 0
    private val pendingConversationIds = mutableSetOf<String>()
    private var pendingJoin: JoinedGroup? = null
    private var isResumed = false

    // Owner-scoped refresh: bumped on account switch so results captured under a previous
    // session are dropped and a previous account's invites never bleed in.
    private var sessionEpoch = 0

    init {
        refresh()

        viewModelScope.launch {
            galvatoClient.groupInvited.collect {
                refresh()
            }
        }

        // Account-switch reset. When the active account changes we drop the previous account's
        // items so pending invites can't leak into the next account's accept flow. `seen` captures
        // the baseline synchronously before any suspension.
        viewModelScope.launch {
            // Read synchronously before collecting so the value the StateFlow replays first equals
            // seen and is not treated as an account switch.
            var seen = rosterStore.activeId.value
            rosterStore.activeId.collect { current ->
                if (current != seen) {
                    seen = current
                    // Account switch: reset to a clean, loading state so the previous account's
                    // invites can't show and the fresh account re-fetches (refresh() re-fetches below).
                    sessionEpoch++
                    refreshGeneration++
                    inFlightRefreshes = 0
                    pendingConversationIds.clear()
                    pendingJoin = null
                    // Loading is shown only when an account is active; with no account refresh()
                    // below clears the list and returns without fetching.
                    _uiState.value = GroupInvitesState(isLoading = seen != null)
                    refresh()
                }
            }
        }
    }

    // Puts a claimed invite back at its former position (no-op if it is already present again).
    private fun restoreInvite(invite: GroupInvite, index: Int) {
        // Releasing the claim first lets later fetches include this invite again.
        pendingConversationIds.remove(invite.conversationId)
        _uiState.update { state ->
            if (state.items.any { it.conversationId == invite.conversationId }) {
                state
            } else {
                val items = state.items.toMutableList()
                // The list may have shrunk since the claim: an invite claimed at index 5 into a
                // list now holding 3 items is appended at 3.
                items.add(index.coerceIn(0, items.size), invite)
                state.copy(items = items)
            }
        }
    }

    private fun flushPendingJoin() {
        // While any claim is unresolved, the join stays held.
        if (pendingConversationIds.isNotEmpty()) return
        val target = pendingJoin ?: return
        pendingJoin = null
        // The held join is cleared before this check, so it is dropped rather than kept when the
        // screen is not resumed.
        if (isResumed) _uiState.update { it.copy(joinedGroup = target) }
    }

    /**
     * The current account's identity, captured at call time. Compare against the value
     * captured before a suspension point (load/accept/decline) — if it has changed, the active
     * account switched and the result must not be applied.
     */
    private fun sessionKey(): Owner =
        Owner(userId = rosterStore.activeId.value, epoch = sessionEpoch)

    fun refresh() {
        // Every call takes a new generation, so when refreshes overlap only the most recent launch
        // may apply its result.
        val generation = ++refreshGeneration
        // Owner-scoped: tag this fetch with the active account at call time. If the account
        // has switched by the time it resolves below, the response is dropped (stale owner).
        val key = sessionKey()
        // No active account → nothing to load; clear state explicitly (do NOT send the shared
        // Bearer call) so the list/loading state is deterministic after sign-out.
        if (key.userId == null) {
            _uiState.value = GroupInvitesState(isLoading = false)
            return
        }
        viewModelScope.launch {
            // Preserve last-known items while reloading; show loading only when there is nothing
            // to show yet, and clear `loadFailed` in the same update.
            _uiState.update { it.copy(isLoading = it.items.isEmpty(), loadFailed = false) }

            // Decremented in finally so a failed or cancelled fetch never leaves the count raised;
            // removeInvite reads it to decide whether to re-fetch.
            inFlightRefreshes++
            val result = try {
                repository.getGroupInvites()
            } finally {
                // The count was reset on an account switch, so only a fetch from the current session
                // takes itself back off it.
                if (key.epoch == sessionEpoch) inFlightRefreshes--
            }

            // Stale generation OR account changed since we started → drop the result.
            if (generation != refreshGeneration || key != sessionKey()) return@launch

            when (result) {
                is NetworkSuccess -> {
                    // Invites claimed by an in-flight accept or decline are left out, so a list
                    // fetched mid-request cannot re-show one the user already acted on.
                    val items = result.data.items
                        .filter { it.conversationId !in pendingConversationIds }
                        .distinctBy { it.conversationId }
                    // Fetch succeeded → the list is authoritative.
                    _uiState.update { it.copy(isLoading = false, items = items, loadFailed = false) }
                }
                is ApiError -> {
                    // Surface load failure ONLY when there is no last-known list to show.
                    _uiState.update {
                        // A failed reload keeps the previous items and sets loadFailed only when
                        // there is nothing to show.
                        it.copy(isLoading = false, loadFailed = it.items.isEmpty())
                    }
                }
                is EmptyResult -> Unit
            }
        }
    }

    fun accept(conversationId: String) {
        // Claiming runs before the launch, so a second tap on the same invite returns null here at
        // once and sends no second request.
        val (invite, index) = claimInvite(conversationId) ?: return
        val key = sessionKey()

        viewModelScope.launch {
            val result = repository.acceptGroupInvite(conversationId)
            // A stale accept against a now-switched active account
            // must not emit navigation against "no one" or surface another user's feedback.
            if (key != sessionKey()) return@launch
            when (result) {
                is NetworkSuccess -> {
                    removeInvite(conversationId)
                    // Navigation is held back here; flushPendingJoin releases it only once no
                    // other accept or decline is still pending.
                    pendingJoin = JoinedGroup(result.data.conversationId, invite.name)
                }
                is ApiError -> {
                    when (GroupInviteRefusal.from(result)) {
                        // The invite can no longer be accepted; drop it locally so it doesn't
                        // linger and lead to the same refusal every time it is tapped.
                        GroupInviteRefusal.Kind.GONE -> {
                            removeInvite(conversationId)
                            _events.trySend(R.string.group_invites_no_longer_available)
                        }
                        GroupInviteRefusal.Kind.BANNED -> {
                            removeInvite(conversationId)
                            _events.trySend(R.string.group_invites_banned)
                        }
                        null -> {
                            restoreInvite(invite, index)
                            _events.trySend(R.string.group_invites_accept_failed)
                        }
                    }
                }
                is EmptyResult -> restoreInvite(invite, index)
            }
            // Runs after every outcome, including failures, so a join held by an earlier accept is
            // released when the last pending request settles.
            flushPendingJoin()
        }
    }

    fun decline(conversationId: String) {
        val (invite, index) = claimInvite(conversationId) ?: return
        val key = sessionKey()

        viewModelScope.launch {
            val result = repository.declineGroupInvite(conversationId)
            if (key != sessionKey()) return@launch
            when (result) {
                is NetworkSuccess -> removeInvite(conversationId)
                // Every conclusive refusal drops the invitation locally instead of reporting
                // an error the user cannot fix. Only an inconclusive outcome keeps it for retry.
                is ApiError -> {
                    // Any recognised refusal kind removes the invite; only an unrecognised error
                    // keeps it and shows a message.
                    if (GroupInviteRefusal.from(result) != null) {
                        removeInvite(conversationId)
                    } else {
                        restoreInvite(invite, index)
                        _events.trySend(R.string.group_invites_decline_failed)
                    }
                }
                is EmptyResult -> restoreInvite(invite, index)
            }
            flushPendingJoin()
        }
    }

    /**
     * Reserves an invite for an in-flight accept/decline so a repeated tap/rapid second request can't
     * race it: returns the invite at [conversationId] (with its position) after adding it to
     * [pendingConversationIds] and removing it from the displayed list, or null if it is already pending
     * or no longer present.
     */
    private fun claimInvite(conversationId: String): Pair<GroupInvite, Int>? {
        if (conversationId in pendingConversationIds) return null
        val items = _uiState.value.items
        val index = items.indexOfFirst { it.conversationId == conversationId }
        if (index < 0) return null
        pendingConversationIds.add(conversationId)
        _uiState.update { s -> s.copy(items = s.items.filter { it.conversationId != conversationId }) }
        // The index is relative to the list read before the removal above, which is the position
        // restoreInvite puts it back at.
        return items[index] to index
    }

    /**
     * Drops the invite from the list, clears its pending claim, and reconciles against a fresh server
     * snapshot when list responses were in flight so an older response cannot resurrect it.
     */
    private fun removeInvite(conversationId: String) {
        pendingConversationIds.remove(conversationId)
        _uiState.update { s -> s.copy(items = s.items.filter { it.conversationId != conversationId }) }
        // A list request started before this removal could still apply, so a fresh fetch is
        // started; its newer generation makes the older results drop.
        if (inFlightRefreshes > 0) refresh()
    }

    /** The invites screen is shown: a group joined from now on, or held meanwhile, is handed to it. */
    fun onScreenShown() {
        isResumed = true
        flushPendingJoin()
    }

    /** The invites screen is gone: a join finishing later is no longer opened. */
    fun flushSeen() {
        isResumed = false
    }
}
