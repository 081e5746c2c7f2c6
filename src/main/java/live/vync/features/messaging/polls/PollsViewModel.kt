package live.vync.features.messaging.polls

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.core.storage.DismissedBannerStore
import live.vync.core.storage.StorageKey
import live.social.features.messaging.models.Poll
import live.vync.features.messaging.repository.MessagingRepository
import live.vync.features.profile.repository.ProfileRepository

@HiltViewModel
class PollsViewModel @Inject constructor(
    val messagingRepository: MessagingRepository,
    private val profileRepository: ProfileRepository,
    private val dismissedBanners: DismissedBannerStore,
) : ViewModel() {
    /** Monotonic token guarding load() against out-of-order responses. */
    private var loadGeneration = 0

    /**
     * Monotonic mutation counter. A mid-flight `load()` snapshots this at
     * launch; if a poll mutation lands before the load resolves, the stale
     * load response is discarded rather than overwriting the mutation's
     * authoritative poll.
     */
    internal var mutationVersion = 0

    /**
     * Internal and mutable so the close and create extensions in this package can write it; the UI
     * reads only readOnlyState.
     */
    internal val uiState = MutableStateFlow(PollsUiState())
    val readOnlyState: StateFlow<PollsUiState> = uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // A failed or missing profile read leaves currentUserId unset and does not stop the
            // dismissed-banner load below.
            runCatching { profileRepository.getCachedUserProfile().first() }
                .getOrNull()
                ?.id
                ?.let { userId ->
                    uiState.update { it.copy(currentUserId = userId) }
                }
            val dismissed =
                runCatching {
                    dismissedBanners.loadDismissed(StorageKey.Poll)
                }.getOrNull().orEmpty()
            // An empty or failed read leaves the state's dismissed set as it was.
            if (dismissed.isNotEmpty()) {
                uiState.update { it.copy(dismissedBannerIds = dismissed) }
            }
        }
    }

    /**
     * The state is updated first so the banner hides at once; a failed persist is ignored and the
     * id stays in state.
     */
    fun dismissBanner(seenKey: String) {
        uiState.update { it.copy(dismissedBannerIds = it.dismissedBannerIds + seenKey) }
        viewModelScope.launch { runCatching { dismissedBanners.dismiss(StorageKey.Poll, seenKey) } }
    }

    fun clearError() = uiState.update { it.copy(failure = null, restriction = null, failureFromLoad = false, staleNotice = false) }

    /** Replace a poll with the server's authoritative DTO (by id). */
    internal fun replacePoll(poll: Poll) {
        // Bumped even when no listed poll matches the id, so any load already in flight still
        // drops its list.
        mutationVersion++
        uiState.update { s ->
            s.copy(
                polls = s.polls.map { if (it.id == poll.id) poll else it },
                failure = null,
                staleNotice = false,
            )
        }
    }

    internal fun handleError(
        conversationId: String,
        httpStatus: Int?,
    ) {
        // Null or any other status maps to Unknown, e.g. 500 -> Unknown.
        val failure =
            when (httpStatus) {
                409 -> PollError.Stale
                403 -> PollError.Forbidden
                400 -> PollError.Invalid
                else -> PollError.Unknown
            }
        when (failure) {
            // Re-sync on a stale snapshot: reload the list from the server and
            // flag the stale notice.
            PollError.Stale -> {
                uiState.update { it.copy(failure = null, staleNotice = true) }
                // This reload bumps loadGeneration, so any earlier load still in flight is ignored
                // when it returns.
                load(conversationId)
            }
            else -> uiState.update { it.copy(failure = failure, failureFromLoad = false) }
        }
    }

    /** Load polls. `ApiError` -> typed PollError; EmptyResult -> no-op. */
    fun load(conversationId: String) {
        // Each call supersedes earlier ones: with loads 1 and 2 in flight, load 1 is dropped
        // whenever it returns.
        val generation = ++loadGeneration
        // Only the success branch compares this; an error response still applies after a mutation.
        val mutationAtLaunch = mutationVersion
        uiState.update { it.copy(isLoading = true, failure = null) }
        viewModelScope.launch {
            val result = messagingRepository.getPolls(conversationId = conversationId)
            // Only the latest load may apply its result.
            if (generation != loadGeneration) return@launch
            when (result) {
                is NetworkSuccess ->
                    uiState.update {
                        // Mutation gradient: if a poll mutation landed after this
                        // load launched, the snapshot is older than the patched
                        // list — discard it and keep the mutation's polls.
                        val merged = if (mutationAtLaunch == mutationVersion) result.data else it.polls
                        // Only the poll list is kept from the state; the loading and failure
                        // fields below are still updated.
                        it.copy(
                            polls = merged,
                            isLoading = false,
                            hasLoaded = true,
                            failure = null,
                            failureFromLoad = false,
                        )
                    }

                is ApiError ->
                    uiState.update {
                        it.copy(
                            isLoading = false,
                            hasLoaded = true,
                            failure =
                                when (result.httpStatus) {
                                    409 -> PollError.Stale
                                    403 -> PollError.Forbidden
                                    400 -> PollError.Invalid
                                    else -> PollError.Unknown
                                },
                            failureFromLoad = true,
                            staleNotice = false,
                        )
                    }

                is EmptyResult -> Unit
            }
        }
    }

    /**
     * Vote. A closed poll or an unknown option makes this a no-op (no request
     * is sent); a stale snapshot re-syncs via load and flags the stale notice.
     */
    fun vote(
        conversationId: String,
        pollId: String,
        optionId: String,
    ) {
        // These checks read the current list; an unknown pollId sends no request.
        val poll = uiState.value.polls.firstOrNull { it.id == pollId } ?: return
        if (poll.isClosed) return // local close-guard — no request sent
        if (poll.options.none { it.id == optionId }) return
        viewModelScope.launch {
            when (val result = messagingRepository.votePoll(pollId = pollId, optionId = optionId)) {
                is NetworkSuccess -> replacePoll(result.data)
                is ApiError -> handleError(conversationId, result.httpStatus)
                is EmptyResult -> Unit
            }
        }
    }
}
