package live.vync.features.account

import timber.log.Timber
import reporting.ErrorReporter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import live.vync.core.account.AccountRecord
import live.vync.core.account.AccountRosterStore
import live.vync.core.account.SwitchSucceeded
import live.vync.core.account.SwitchFailed
/**
 * ViewModel for the account switcher.
 *
 * [state] is a single [StateFlow] updated via compare-and-set to serialise
 * concurrent state updates. [switchEventFlow] emits the id of the account
 * that was switched to.
 */
@HiltViewModel
class AccountSwitcherViewModel @Inject constructor(
    private val coordinator: AccountSwitchCoordinator,
    private val rosterStore: AccountRosterStore,
    private val cylaRaLeaveAction: CylaRaLeaveAction,
) : ViewModel() {

    /**
     * This is declared above the init block because the roster collector may call refreshAccounts
     * before the constructor returns, and that reads _state.
     */
    private val _state = MutableStateFlow(buildState())
    val state: StateFlow<AccountSwitcherUiState> = _state.asStateFlow()

    init {
        // Keep the list in step with roster changes.
        viewModelScope.launch {
            // Each emission re-reads the store rather than using the emitted value.
            rosterStore.rosterVersion.collect { refreshAccounts() }
        }
    }

    /**
     * There is no replay, so a switch event emitted while nothing is collecting is lost. The
     * single buffer slot lets one event queue for a slow collector.
     */
    private val _switchEvent = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val switchEventFlow: SharedFlow<String> = _switchEvent.asSharedFlow()

    /**
     * The active account comes first, then newest lastActiveAt. With active B and A at 100, C at
     * 300, the order is B, C, A.
     */
    private fun buildState(error: AccountSwitcherError? = null): AccountSwitcherUiState {
        val activeId = rosterStore.loadActiveId()
        val roster = rosterStore.loadRoster()
            .sortedWith(compareByDescending<AccountRecord> { it.userId == activeId }.thenByDescending { it.lastActiveAt })
        return AccountSwitcherUiState(accounts = roster, activeUserId = activeId, error = error)
    }

    /**
     * Re-read the roster from [AccountRosterStore] without any network call
     * and clear the add-account flag.
     *
     * This refresh surfaces whatever is persisted at the moment of the call.
     */
    fun refreshAccounts() {
        // update may rerun this lambda under contention, repeating the store reads. copy keeps
        // busy and error as they are.
        _state.update { current ->
            val activeId = rosterStore.loadActiveId()
            val roster = rosterStore.loadRoster()
                .sortedWith(
                    compareByDescending<AccountRecord> { it.userId == activeId }
                        .thenByDescending { it.lastActiveAt },
                )
            current.copy(
                accounts = roster,
                activeUserId = activeId,
                addAccountInFlight = false,
            )
        }
    }

    /**
     * Re-read [AccountRosterStore] and re-sort the list so the active account
     * stays at the top. Network is NOT called.
     */
    fun resortAccounts() {
        // This is read once, outside update, so a retried lambda sorts against the same active id.
        val activeId = rosterStore.loadActiveId()
        _state.update { current ->
            val roster = rosterStore.loadRoster()
                .sortedWith(compareByDescending<AccountRecord> { it.userId == activeId }.thenByDescending { it.lastActiveAt })
            current.copy(accounts = roster, activeUserId = activeId)
        }
    }

    fun switchTo(accountId: String) {
        // A second tap while a switch is running is ignored here. The coordinator mutex also
        // serialises switches from other callers.
        if (_state.value.busy) return
        _state.update { it.copy(busy = true, error = null) }
        viewModelScope.launch {
            // This suspends until the coordinator's mutex is free and the whole switch has
            // finished.
            val outcome = coordinator.switchTo(accountId) { cylaRaLeaveAction.leaveRooms() }
            when (outcome) {
                is SwitchSucceeded -> {
                    // This replaces the whole state, so busy and addAccountInFlight take the
                    // defaults of AccountSwitcherUiState.
                    _state.value = buildState()
                    // The event is emitted after the state is rebuilt, so collectors already see
                    // the new active account.
                    _switchEvent.emit(accountId)
                }
                is SwitchFailed -> {
                    Timber.tag("AccountSwitcherViewModel")
                    ErrorReporter.reportError(arrayOf(accountId, outcome.reason))
                    // An expired session gets its own error. Every other failure maps to Failed.
                    _state.value = buildState(
                        error = if (outcome.sessionExpired) AccountSwitcherError.SessionExpired
                                else AccountSwitcherError.Failed,
                    )
                }
            }
        }
    }
}
