/*
 * Backs a settings screen with two observable states: usage analytics read from the app usage DAO,
 * and do-not-disturb settings read from and written to the settings DAO. Creating the view model
 * starts both loads, and each DAO call runs on the IO dispatcher. Usage state moves from Loading
 * to Success or Error, and calling loadUsageData again repeats that cycle to refresh. Settings
 * changes are written to the DAO before the settings flow is updated.
 */
package live.vync.features.settings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import live.vync.features.settings.database.AppUsageDao
import live.vync.features.settings.database.DndSettingsDao
import live.vync.features.settings.database.DndSettingsEntity

/**
 * ViewModel for Time Management screen. Loads usage analytics and manages DND settings.
 */
@HiltViewModel
class TimeManagementViewModel @Inject constructor(
        private val usageDao: AppUsageDao,
        private val dndSettingsDao: DndSettingsDao
) : ViewModel() {

    /**
     * Loading is the initial usage state, and loadUsageData sets it again at the start of every
     * refresh.
     */
    sealed interface UiState<out T> {
        data object Loading : UiState<Nothing>
        data class Success<T>(val data: T) : UiState<T>
        data class Error(val message: String) : UiState<Nothing>
    }

    private val _usageState = MutableStateFlow<UiState<UsageAnalytics>>(UiState.Loading)
    val usageState: StateFlow<UiState<UsageAnalytics>> = _usageState.asStateFlow()

    /**
     * Stays null until loadDndSettings completes, so the toggle substitutes a default entity when
     * it is still null.
     */
    private val _dndSettings = MutableStateFlow<DndSettingsEntity?>(null)
    val dndSettings: StateFlow<DndSettingsEntity?> = _dndSettings.asStateFlow()

    /**
     * Formats dates as yyyy-MM-dd strings, which are the date keys passed to every usage DAO
     * query; Locale.US keeps the digits ASCII.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    init {
        loadDndSettings()
        loadUsageData()
    }

    private fun loadDndSettings() =
            viewModelScope.launch {
                val settings =
                        withContext(Dispatchers.IO) {
                            // When no row is stored, a default entity is published, so the flow is
                            // non-null after the first load.
                            dndSettingsDao.getSettings() ?: DndSettingsEntity()
                        }
                _dndSettings.update { settings }
            }

    fun loadUsageData() =
            viewModelScope.launch {
                _usageState.update { UiState.Loading }
                try {
                    val data = withContext(Dispatchers.IO) { loadUsageAnalytics() }
                    _usageState.update { UiState.Success(data) }
                } catch (e: Exception) {
                    // Uses a generic message when the exception carries none.
                    _usageState.update { UiState.Error(e.message ?: "Failed to load usage data") }
                }
            }

    private suspend fun loadUsageAnalytics(): UsageAnalytics {
        val calendar = Calendar.getInstance()
        // Today is formatted before the calendar is shifted back, and it serves as the inclusive
        // end of both ranges.
        val today = dateFormat.format(calendar.time)

        // Date ranges
        val weekStart =
                calendar.apply { add(Calendar.DAY_OF_YEAR, -6) }
                        .let { dateFormat.format(it.time) }
        // Going back 6 days gives a 7-day inclusive range: if today is day 30 of the year, the
        // week runs from day 24 to day 30.
        val weekEnd = today

        val monthStart =
                calendar.apply {
                            // Resets the shared calendar to now, because weekStart already moved
                            // it back 6 days; otherwise the month would start 35 days ago.
                            timeInMillis = System.currentTimeMillis()
                            add(Calendar.DAY_OF_YEAR, -29)
                        }
                        .let { dateFormat.format(it.time) }
        val monthEnd = today

        // Today stats
        val todayTotal = usageDao.getTotalUsageForDate(today) ?: 0L
        val todaySessions = usageDao.getSessionCountForDate(today)

        // Weekly stats
        val weeklyTotal = usageDao.getTotalUsageForDateRange(weekStart, weekEnd) ?: 0L
        val weeklyAppStats = usageDao.getDailyUsageStats(weekStart, weekEnd)

        // Monthly stats
        val monthlyTotal = usageDao.getTotalUsageForDateRange(monthStart, monthEnd) ?: 0L
        val monthlyAppStats = usageDao.getDailyUsageStats(monthStart, monthEnd)

        // Hourly distribution (last 7 days aggregated)
        val hourlyStats = usageDao.getHourlyUsageStats(weekStart, weekEnd)

        // Weekly trend
        val weeklyTrend = usageDao.getWeeklyUsageStats(monthStart, monthEnd)

        // Average of the weekly daily durations
        val weeklyAverage =
                if (weeklyAppStats.isNotEmpty()) {
                    // Divides by the number of rows returned, not by seven, so days without a row
                    // do not lower the result; rows of 60 and 30 give 45.
                    weeklyAppStats.map { it.totalDuration }.average().toLong()
                } else 0L

        return UsageAnalytics(
                todayUsage = todayTotal,
                todaySessions = todaySessions,
                weeklyUsage = weeklyTotal,
                monthlyUsage = monthlyTotal,
                avgDailyUsage = weeklyAverage,
                dailyStats = weeklyAppStats,
                monthlyDailyStats = monthlyAppStats,
                hourlyStats = hourlyStats,
                weeklyPatternStats = weeklyTrend
        )
    }

    /**
     * Flips the current value, stores it, and then publishes the same copy.
     */
    fun toggleDndEnabled() {
        viewModelScope.launch {
            val current = _dndSettings.value ?: DndSettingsEntity()
            val updated = current.copy(isEnabled = !current.isEnabled)
            withContext(Dispatchers.IO) { dndSettingsDao.insertSettings(updated) }
            _dndSettings.update { updated }
        }
    }

    /**
     * Replaces the stored settings with the given entity as a whole, then publishes it.
     */
    fun updateDndSettings(settings: DndSettingsEntity) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) { dndSettingsDao.insertSettings(settings) }
            _dndSettings.update { settings }
        }
    }
}
