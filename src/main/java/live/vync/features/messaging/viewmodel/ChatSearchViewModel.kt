/*
 * Runs message search inside one conversation. Each filter handler (query text, sender, date
 * range) updates uiState and then calls runSearch, which cancels any search still running and
 * starts a new one. Typing is debounced by 300 ms, while sender and date changes search at once.
 * Results become SearchHit entries with a display name and a local day and time, and errors are
 * reported and stored in the state. A separate debounced lookup fills peopleState with sender
 * candidates, and both requests pass the query field as the conversation id, so it must be set
 * first.
 */
package live.vync.features.messaging.viewmodel

import timber.log.Timber
import reporting.ErrorReporter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatter.ISO_LOCAL_DATE
import java.time.format.FormatStyle
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.features.messaging.repository.MessagingRepository
@HiltViewModel
class ChatSearchViewModel @Inject constructor(
    private val repository: MessagingRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(ChatSearchState())
    val uiState: StateFlow<ChatSearchState> = _uiState.asStateFlow()

    /** Mention-autocomplete candidates for the sender picker. */
    private val _peopleState = MutableStateFlow<List<SearchSender>>(emptyList())
    val peopleState: StateFlow<List<SearchSender>> = _peopleState.asStateFlow()

    /** Id of the conversation being searched. */
    var query: String = ""
    /**
     * Each new call cancels the job held here, so a request still waiting in its delay is dropped
     * and only the last call within 300 ms reaches the repository.
     */
    private var searchJob: Job? = null
    private var peopleJob: Job? = null

    /** Debounced lookup of sender candidates in the conversation. */
    fun findPeople(term: String) {
        peopleJob?.cancel()
        peopleJob = viewModelScope.launch {
            delay(300)
            // The term is trimmed and at most 20 candidates are requested. Only a success replaces
            // the list, so an error or empty result keeps the previous candidates.
            when (val r = repository.searchConversationMentions(query, term.trim(), 20)) {
                is NetworkSuccess -> _peopleState.value = r.data.map {
                    // A blank full name falls back to the username, so fullName "" with username
                    // "ana" shows "ana".
                    SearchSender(it.id, it.fullName.ifBlank { it.username })
                }
                else -> Unit
            }
        }
    }

    /** The typed query; the search runs once typing pauses. */
    fun onQueryChanged(query: String) {
        _uiState.update { it.copy(query = query) }
        // True debounces, since this runs on every keystroke.
        runSearch(true)
    }

    /** Limits the search to [sender]'s messages (null lifts the limit) and searches again at once. */
    fun onSenderSelected(sender: SearchSender?) {
        _uiState.update { it.copy(sender = sender) }
        runSearch(false)
    }

    /** Limits the search to [dates] (null lifts the limit) and searches again at once. */
    fun onDateRangeChanged(dates: SearchDateRange?) {
        _uiState.update { it.copy(dates = dates) }
        runSearch(false)
    }

    /**
     * Runs the search for the current filters, after a debounce when
     * [delayFirst] is set. With no query, sender or dates the results are
     * cleared instead.
     */
    fun runSearch(delayFirst: Boolean) {
        searchJob?.cancel()
        // The filters are read once here, so this request uses them as they were at this call. A
        // later change cancels it and starts again.
        val state = _uiState.value
        // A query of only spaces counts as empty. Resetting hasSearched puts the state back to
        // before any search.
        if (state.query.isBlank() && state.sender == null && state.dates == null) {
            _uiState.update {
                it.copy(
                    isSearching = false,
                    hits = emptyList(),
                    error = null,
                    hasSearched = false,
                )
            }
            return
        }
        searchJob = viewModelScope.launch {
            val dates = state.dates
            if (delayFirst) delay(300)
            // The loading flag is set only after the debounce, so keystrokes inside the window
            // don't toggle it.
            _uiState.update { it.copy(isSearching = true, error = null) }
            when (
                val r = repository.searchMessages(
                    conversationId = query,
                    query = state.query.trim(),
                    fromUserId = state.sender?.id,
                    from = dates?.start?.format(ISO_LOCAL_DATE),
                    to = dates?.end?.format(ISO_LOCAL_DATE),
                )
            ) {
                is NetworkSuccess -> _uiState.update {
                    it.copy(
                        isSearching = false,
                        hits = r.data.messages.map { dto ->
                            val ts = runCatching {
                                // If createdAt can't be parsed, ts is null, which gives a null day
                                // and an empty time instead of an exception.
                                Instant.parse(dto.createdAt).atZone(ZoneId.systemDefault())
                            }.getOrNull()
                            SearchHit(
                                message = dto,
                                senderName = dto.sender.fullName?.ifBlank { null }
                                    ?: dto.sender.username,
                                day = ts?.toLocalDate(),
                                time = ts?.format(TIME_FORMATTER).orEmpty(),
                            )
                        },
                        error = null,
                        hasSearched = true,
                        reachedScanLimit = r.data.hitScanLimit,
                    )
                }
                is ApiError -> {
                    Timber.tag("ChatSearch")
                    ErrorReporter.report(r.message)
                    // Only the flags and the error change, so hits from the previous search stay
                    // in the state.
                    _uiState.update {
                        it.copy(isSearching = false, error = r.message, hasSearched = true)
                    }
                }
                is EmptyResult -> Unit
            }
        }
    }

    private companion object {
        /**
         * Short time style, formatted in the default locale and the system time zone applied
         * above.
         */
        private val TIME_FORMATTER = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
    }
}
