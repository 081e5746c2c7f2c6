/*
 * Holds the live tab's state, which is trending live rooms plus scheduled rooms, and reminder
 * subscriptions on the scheduled ones. load() fetches both lists concurrently and publishes them
 * in one state write, and a generation counter drops results from loads that a newer load has
 * superseded. toggleReminder flips a room optimistically, then runs setReminder or clearReminder.
 * On failure it rolls back. On an unusable id it rolls back and waits for a fresh load. A
 * pending-room set allows one toggle per room at a time.
 */
package live.vync.features.livestream.viewmodel

import timber.log.Timber
import reporting.ErrorReporter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.NetworkSuccess
import live.vync.features.livestream.models.ScheduledRoom
import live.vync.features.livestream.repository.LivestreamRepository

@HiltViewModel
class LiveTabViewModel @Inject constructor(
    private val repository: LivestreamRepository
) : ViewModel() {

    private val _state = MutableStateFlow(LiveTabState())
    val state: StateFlow<LiveTabState> = _state.asStateFlow()

    // Monotonic load counter: only the most recently launched load may publish its results.
    private var loadGeneration = 0

    // Reminder toggles currently in flight, keyed by room id; a second tap on the same room is
    // ignored until the first toggle finishes.
    private val pendingToggles: MutableSet<String> = mutableSetOf()

    private sealed interface ReminderToggleOutcome {
        // The subscribe/unsubscribe call succeeded; the optimistic state already matches.
        data object Resolved : ReminderToggleOutcome

        // The subscribe/unsubscribe call failed.
        data object Failed : ReminderToggleOutcome

        // The room could not be toggled locally; a fresh load was started to reconcile the list.
        data class Stale(val reload: Job) : ReminderToggleOutcome
    }

    /**
     * Subscribing needs the room id as a Long. An id such as "abc" fails to parse, so it is
     * reported and a reload is started and returned as Stale for the caller to join.
     */
    private suspend fun setReminder(room: ScheduledRoom): ReminderToggleOutcome {
        val roomId = room.id.toLongOrNull()
            ?: run {
                Timber.tag(TAG)
                ErrorReporter.logBadId(room.id)
                return ReminderToggleOutcome.Stale(load())
            }
        val result = repository.subscribeToScheduledRoom(roomId)
        if (result is NetworkSuccess) {
            // Stores the subscription id returned by the repository, replacing whatever id the
            // optimistic flip kept, so a later clearReminder has an id to send.
            updateRoomSubscription(room.id, result.data, true)
            return ReminderToggleOutcome.Resolved
        }
        return ReminderToggleOutcome.Failed
    }

    private suspend fun clearReminder(room: ScheduledRoom): ReminderToggleOutcome {
        // Unsubscribe by the reminder's own subscription id, not the room id.
        val subscriptionId = room.subscriptionId
        if (subscriptionId == null) {
            Timber.tag(TAG)
            ErrorReporter.logBadId(room.id)
            return ReminderToggleOutcome.Stale(load())
        }
        // No state write on success: the optimistic flip already set isSubscribed to false and
        // dropped the subscription id.
        val result = repository.unsubscribeFromScheduledRoom(subscriptionId)
        return if (result is NetworkSuccess) {
            ReminderToggleOutcome.Resolved
        } else {
            ReminderToggleOutcome.Failed
        }
    }

    /**
     * Rewrites only the upcoming room whose id matches; if none matches, the list is unchanged.
     * The subscription id survives only when isSubscribed is true, so ("7", "s1", false) leaves
     * room 7 unsubscribed with a null id.
     */
    private fun updateRoomSubscription(
        roomId: String, subscriptionId: String?, isSubscribed: Boolean
    ) {
        val s = _state.value
        _state.value = s.copy(upcoming = s.upcoming.map { room ->
            if (room.id != roomId) return@map room
            room.copy(isSubscribed = isSubscribed, subscriptionId = subscriptionId.takeIf { isSubscribed })
        })
    }

    /**
     * The generation is bumped before launching, so any load already in flight becomes stale at
     * once. The returned Job lets Stale toggles wait for the reload.
     */
    fun load(): Job {
        val generation = ++loadGeneration
        _state.value = _state.value.copy(isLoading = true, reminderError = false)
        return viewModelScope.launch {
            // Both requests run concurrently; the results are applied together in one emission.
            val (trendingCall, scheduledCall) = coroutineScope {
                val liveRequest = async { repository.getTrendingRooms() }
                val scheduledRequest = async { repository.getScheduledRooms() }
                liveRequest.await() to scheduledRequest.await()
            }
            // If load A (generation 1) is still awaiting when load B bumps the counter to 2, A
            // returns here and B alone writes the lists.
            if (generation != loadGeneration) return@launch

            val trending = (trendingCall as? NetworkSuccess)?.data
                ?.results?.filterNot { it.isAnonymous }
            val scheduled = (scheduledCall as? NetworkSuccess)?.data
            if (trendingCall is ApiError) {
                Timber.tag(TAG)
                ErrorReporter.logLoadFailure()
            }
            if (scheduledCall is ApiError) {
                Timber.tag(TAG)
                ErrorReporter.logLoadFailure()
            }
            val s = _state.value
            // A list whose request yielded no data keeps its previous contents. loadFailed is set
            // only when neither list yielded data.
            _state.value = s.copy(
                liveNow = trending ?: s.liveNow,
                upcoming = scheduled ?: s.upcoming,
                hasLoaded = true,
                isLoading = false,
                loadFailed = trending == null && scheduled == null
            )
        }
    }

    fun toggleReminder(room: ScheduledRoom) {
        // Re-entry guard: ignore a tap on a room already mid-toggle (see pendingToggles).
        if (!pendingToggles.add(room.id)) return

        // Optimistic flip so the button reacts instantly; rollback on failure.
        val wasSubscribed = room.isSubscribed
        // When subscribing, the room's current subscription id passes through; when unsubscribing,
        // the takeIf in updateRoomSubscription drops it.
        updateRoomSubscription(room.id, room.subscriptionId, !wasSubscribed)

        viewModelScope.launch {
            try {
                when (val outcome = if (wasSubscribed) clearReminder(room) else setReminder(room)) {
                    ReminderToggleOutcome.Resolved -> Unit
                    ReminderToggleOutcome.Failed -> {
                        // Rolls back to the flag and id captured in the room argument, then raises
                        // reminderError.
                        updateRoomSubscription(room.id, room.subscriptionId, wasSubscribed)
                        _state.value = _state.value.copy(reminderError = true)
                    }
                    is ReminderToggleOutcome.Stale -> {
                        updateRoomSubscription(room.id, room.subscriptionId, wasSubscribed)
                        // Joining keeps the room in pendingToggles until the reload finishes, so
                        // taps on the stale room are ignored meanwhile.
                        outcome.reload.join()
                    }
                }
            } finally {
                // Runs on success, failure or cancellation, so the room is always released for
                // later toggles.
                pendingToggles -= room.id
            }
        }
    }

    private companion object {
        private const val TAG = "LiveTabViewModel"
    }
}
