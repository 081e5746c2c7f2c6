package live.vync.features.messaging.events

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Instant
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import live.vync.core.network.NetworkResult
import live.vync.core.storage.DismissedBannerStore
import live.vync.core.storage.StorageKey
import live.social.features.messaging.models.ConversationEvent
import live.vync.features.messaging.repository.MessagingRepository
import live.vync.features.profile.repository.ProfileRepository

@HiltViewModel
class EventsViewModel @Inject constructor(
    private val messagingRepository: MessagingRepository,
    private val profileRepository: ProfileRepository,
    private val dismissedBanners: DismissedBannerStore,
) : ViewModel() {

    private val stateFlow = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = stateFlow.asStateFlow()

    /** Bumped on every successful event mutation (RSVP/cancel/create) so an older
     *  in-flight [load] cannot overwrite a fresh server row. */
    private var mutationCount = 0

    /** Latest-load-wins generation guard. Only the result of the most
     *  recent `load()` call is allowed to publish. */
    private var loadGeneration: Int = 0

    init {
        // Bind the current user and hydrate this event category's
        // dismissed banners.
        viewModelScope.launch {
            // A failed or empty profile lookup leaves the current user id unchanged.
            runCatching { profileRepository.getCachedUserProfile().first()?.id }
                .getOrNull()?.let { id -> stateFlow.update { it.copy(currentUserId = id) } }
            val dismissed = runCatching {
                dismissedBanners.loadDismissed(StorageKey.Event)
            }.getOrNull().orEmpty()
            // An empty or failed load leaves the dismissed set as it is.
            if (dismissed.isNotEmpty()) {
                stateFlow.update { it.copy(dismissedBannerIds = it.dismissedBannerIds + dismissed) }
            }
        }
    }

    fun load(threadId: String) {
        // Each call claims a new generation. If load A gets 1 and load B gets 2, a late reply for
        // A no longer matches and is discarded.
        val generation = ++loadGeneration
        // Snapshot of the mutation count when this request starts, compared again when the result
        // arrives.
        val baseline = mutationCount
        // The loading state is set before the request is launched.
        stateFlow.update { it.copy(isLoading = true, failure = null) }
        viewModelScope.launch {
            when (val result = messagingRepository.getEvents(threadId)) {
                is NetworkResult.Success -> {
                    // Discard if a newer load started; keep the current rows if a
                    // mutation committed after this request started (it already
                    // returned a fresher authoritative row).
                    if (generation != loadGeneration) return@launch
                    stateFlow.update { current ->
                        val events =
                            if (baseline == mutationCount) result.data else current.events
                        current.copy(
                            events = events,
                            isLoading = false,
                            hasLoaded = true,
                            failure = null,
                            failureFromLoad = false,
                        )
                    }
                }
                is NetworkResult.ApiError -> {
                    // A failure from a superseded load must not mark a newer load as failed.
                    if (generation != loadGeneration) return@launch
                    stateFlow.update {
                        it.copy(
                            isLoading = false,
                            hasLoaded = true,
                            failure = EventsValidation.errorTypeOf(result.httpStatus),
                            failureFromLoad = true,
                            staleNotice = false,
                        )
                    }
                }
                is NetworkResult.EmptyResult -> {
                    if (generation != loadGeneration) return@launch
                    stateFlow.update { it.copy(isLoading = false) }
                }
            }
        }
    }

    /** RSVP to an event. No-op when the event is unknown or canceled. */
    fun rsvp(threadId: String, eventId: String, status: RsvpStatus) {
        // Only events already in the loaded list can be RSVPed. An unknown id sends no request.
        val event = stateFlow.value.events.firstOrNull { it.id == eventId } ?: return
        if (event.isCanceled) return
        viewModelScope.launch {
            when (val result = messagingRepository.rsvpEvent(eventId, status.value)) {
                is NetworkResult.Success -> replaceEvent(result.data)
                is NetworkResult.ApiError -> applyRsvpResult(threadId, result.httpStatus)
                is NetworkResult.EmptyResult -> Unit
            }
        }
    }

    /** Cancel an event. */
    fun cancel(threadId: String, eventId: String) {
        // Unlike rsvp, this sends the request without checking the loaded list.
        viewModelScope.launch {
            when (val result = messagingRepository.cancelEvent(eventId)) {
                is NetworkResult.Success -> replaceEvent(result.data)
                is NetworkResult.ApiError -> applyRsvpResult(threadId, result.httpStatus)
                is NetworkResult.EmptyResult -> Unit
            }
        }
    }

    /**
     * Create an event with a trimmed title and description and prepend the
     * created event on success (setting [UiState.createdEventId] for
     * navigation). A failure surfaces the [EventErrorType].
     */
    fun create(
        threadId: String,
        title: String,
        description: String,
        startTime: Instant,
    ) {
        stateFlow.update { it.copy(isCreating = true) }
        viewModelScope.launch {
            val result = messagingRepository.createEvent(
                groupId = threadId,
                title = title.trim(),
                description = description.trim(),
                startTime = startTime.toString(),
            )
            when (result) {
                is NetworkResult.Success -> {
                    // Same guard as replaceEvent, so an older load cannot drop the row just
                    // created.
                    mutationCount++ // invalidate any in-flight load
                    val created = result.data
                    stateFlow.update {
                        it.copy(
                            events = listOf(created) + it.events,
                            isCreating = false,
                            createdEventId = created.id,
                            failure = null,
                        )
                    }
                }
                is NetworkResult.ApiError ->
                    stateFlow.update {
                        it.copy(
                            isCreating = false,
                            failure = EventsValidation.errorTypeOf(result.httpStatus),
                            failureFromLoad = false,
                        )
                    }
                is NetworkResult.EmptyResult -> stateFlow.update { it.copy(isCreating = false) }
            }
        }
    }

    /** Clear surfaced errors and notices once the UI has shown them. */
    fun clearError() {
        stateFlow.update {
            it.copy(failure = null, failureFromLoad = false, staleNotice = false)
        }
    }

    /** Persist a banner dismissal for the event category. Optimistic: the id
     *  hides immediately, then is stored; storage failures are ignored. */
    fun dismissBanner(id: String) {
        stateFlow.update { it.copy(dismissedBannerIds = it.dismissedBannerIds + id) }
        viewModelScope.launch {
            runCatching { dismissedBanners.dismiss(StorageKey.Event, id) }
        }
    }

    /** Swap one event row from a mutation response and clear any error or
     *  stale notice. */
    private fun replaceEvent(event: ConversationEvent) {
        mutationCount++ // a newer authoritative row landed — an older in-flight load must not clobber it
        stateFlow.update { current ->
            current.copy(
                events = current.events.map { if (it.id == event.id) event else it },
                failure = null,
                staleNotice = false,
            )
        }
    }

    /** Stale → show the notice and reload the live set; other errors → surface them. */
    private fun applyRsvpResult(threadId: String, code: Int?) {
        val kind = EventsValidation.errorTypeOf(code)
        if (kind == EventErrorType.Stale) {
            // The stale notice survives the reload's success path, which never resets it. Only the
            // reload's error path or clearError turns it off.
            stateFlow.update { it.copy(failure = null, staleNotice = true) }
            // Refetch the live set after a stale reply instead of surfacing an error.
            load(threadId)
            return
        }
        // A mutation error is not a load failure, so the load-failed flag stays off.
        stateFlow.update { it.copy(failure = kind, failureFromLoad = false) }
    }
}
