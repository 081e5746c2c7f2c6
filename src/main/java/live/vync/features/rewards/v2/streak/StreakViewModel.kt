/*
 * Loads streak data one calendar month at a time and publishes it as StreakState. `loadMonth`
 * cancels the previous load, records `month` and shows StreakLoading. It then sets
 * StreakReadyState or ErrorState from the repository result, and the init block starts with the
 * current month. Every "now" value comes from `clock` in `zone`.
 */
package live.vync.features.rewards.v2.streak

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.time.Clock
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import javax.inject.Inject
import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.NetworkSuccess
import live.vync.features.rewards.v2.RewardsV2Repository

// The streak calendar, loaded one month at a time.
@HiltViewModel
class StreakViewModel(
    private val repository: RewardsV2Repository,
    internal val clock: Clock,
) : ViewModel() {

    /**
     * Hilt uses this constructor, which supplies the system clock in `zone`.
     */
    @Inject
    constructor(repository: RewardsV2Repository) : this(repository, Clock.system(zone))

    private var loadJob: Job? = null

    private val _state = MutableStateFlow<StreakState>(StreakLoading)
    val state: StateFlow<StreakState> = _state.asStateFlow()

    /** The month on screen. */
    var month: YearMonth = YearMonth.now(clock.withZone(zone))
        private set

    /**
     * This runs after `_state` and `month` are initialized, because both are declared above it.
     */
    init {
        loadMonth(YearMonth.now(clock.withZone(zone)))
    }

    fun loadMonth(value: YearMonth) {
        // Cancelling first keeps an earlier month's slower response from replacing the newer one.
        loadJob?.cancel()
        month = value
        _state.value = StreakLoading
        loadJob = viewModelScope.launch {
            val streak = repository.streak(value.toString())
            when (streak) {
                is NetworkSuccess -> _state.value = StreakReadyState(
                    month = value,
                    streak = streak.value,
                    today = LocalDate.now(clock.withZone(zone)),
                    canGoNext = value < YearMonth.now(clock.withZone(zone)),
                )
                is ApiError -> _state.value = ErrorState(value)
                else -> {}
            }
        }
    }

    companion object {
        // Days and months on the calendar roll over in this zone.
        internal val zone: ZoneId = ZoneId.of("Asia/Kolkata")
    }
}  // end StreakViewModel
