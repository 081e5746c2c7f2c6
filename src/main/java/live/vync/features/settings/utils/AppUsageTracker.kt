/*
 * Records app usage sessions in a database. On each foreground event it closes any session that is
 * still open and inserts a new open one. The new session is stamped with its date, hour, weekday
 * and whether a do-not-disturb window covers its start. On each background event it closes the
 * open session with an end time and a duration. All database work runs on one shared IO scope, and
 * each launch catches and reports its own failure.
 */
package live.vync.features.settings.utils

import timber.log.Timber
import reporting.ErrorReporter
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import dagger.hilt.android.qualifiers.ApplicationContext
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import live.vync.features.settings.database.AppUsageDao
import live.vync.features.settings.database.AppUsageEntity
import live.vync.features.settings.database.DndSettingsDao
@Singleton
class AppUsageTracker @Inject constructor(
    private val appUsageDao: AppUsageDao,
    private val dndSettingsDao: DndSettingsDao,
    @ApplicationContext context: Context
) {
    /**
     * The SupervisorJob keeps one failed launch from cancelling the scope, so later lifecycle
     * events can still start work.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Holds the observer that init registers on the process lifecycle.
     */
    private var currentSession: AppUsageLifecycleObserver? = null

    init {
        // Follows the whole process: coming to the foreground opens a usage session, going to the
        // background closes it.
        currentSession = AppUsageLifecycleObserver(this).also { ProcessLifecycleOwner.get().lifecycle.addObserver(it) }
    }

    companion object {
        /**
         * The getter builds a new formatter on every access because SimpleDateFormat is not
         * thread-safe and several launches may format at once. Locale.US keeps the digits Latin
         * whatever the device locale is.
         */
        private val dateFormat get() = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    }

    fun cleanupOldData() {
        coroutineScope.launch {
            try {
                val cutoffDate = Calendar.getInstance().apply {
                    // The cutoff is 90 calendar days back, in the device's default time zone.
                    add(Calendar.DAY_OF_YEAR, -90)
                }
                // This uses the same zero-padded pattern as the stored date field, so these
                // strings sort in date order when compared as text.
                val cutoffDateString = dateFormat.format(cutoffDate.time)
            } catch (e: Exception) {
                Timber.tag("AppUsageTracker")
                ErrorReporter.report()
            }
        }
    }

    fun onAppBackground() {
        coroutineScope.launch {
            try {
                val activeSession = appUsageDao.getActiveSession()
                // If there is no open session, nothing is written.
                activeSession?.let {
                    val endTime = System.currentTimeMillis()
                    // The duration is in milliseconds. For example, a start of 1_000_000 and an
                    // end of 1_600_000 give 600_000, which is ten minutes.
                    val duration = endTime - it.startTime
                    val updated = it.copy(
                        endTime = endTime,
                        duration = duration,
                    )
                    appUsageDao.updateUsage(updated)
                }
            } catch (e: Exception) {
                Timber.tag("AppUsageTracker")
                ErrorReporter.report()
            }
        }
    }

    fun onAppForeground() {
        coroutineScope.launch {
            try {
                // End current session if any
                val activeSession = appUsageDao.getActiveSession()
                // The earlier session gets its end time and duration before a new one is inserted.
                if (activeSession != null) {
                    val now = System.currentTimeMillis()
                    appUsageDao.updateUsage(
                        activeSession.copy(
                            endTime = now,
                            duration = now - activeSession.startTime
                        )
                    )
                }

                // Create new session
                val timestamp = System.currentTimeMillis()
                // One timestamp feeds startTime and every derived field, so they all agree.
                val calendar = Calendar.getInstance().apply { timeInMillis = timestamp }
                val date = dateFormat.format(calendar.time)
                val hour = calendar.get(Calendar.HOUR_OF_DAY)
                // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). Subtracting one gives 0 to 6,
                // which is also the bit index used below.
                val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1

                // Check if DND is active
                val dndSettings = dndSettingsDao.getSettings()
                val isDndActive = dndSettings?.let { dnd ->
                    if (!dnd.isEnabled) return@let false

                    // Zero means there is no day restriction. Otherwise bit n stands for weekday
                    // n. For example, Monday is bit 2, and 62 (Monday to Friday) contains it.
                    if (dnd.activeDays  != 0) {
                        val dayBit = 1 shl dayOfWeek
                        if ((dnd.activeDays and dayBit) == 0) return@let false
                    }

                    val currentMinutes = hour * 60 + calendar.get(Calendar.MINUTE)
                    val startMinutes = (dnd.startHour * 60) + dnd.startMinute
                    val endMinutes = (dnd.endHour * 60) + dnd.endMinute

                    // When start is after end, the window wraps past midnight. For 22:00 to 07:00,
                    // start is 1320 and end is 420. At 23:30 (1410) and at 06:00 (360) the check
                    // is true, and at 12:00 it is false.
                    if (startMinutes > endMinutes) {
                        currentMinutes >= startMinutes || currentMinutes < endMinutes
                    } else {
                        // The start is inclusive and the end exclusive, so equal times give a
                        // window that is never active.
                        currentMinutes >= startMinutes && currentMinutes < endMinutes
                    }
                } ?: false

                // The session starts open, with a null endTime and zero duration. The next
                // background or foreground event fills both in.
                val newUsage = AppUsageEntity(
                    startTime = timestamp,
                    endTime = null,
                    duration = 0L,
                    date = date,
                    hour = hour,
                    dayOfWeek = dayOfWeek,
                    isDndTime = isDndActive
                )
                appUsageDao.insertUsage(newUsage)

            } catch (e: Exception) {
                // The failure is logged and reported, and the coroutine ends without rethrowing.
                Timber.tag("AppUsageTracker")
                ErrorReporter.report()
            }
        }
    }
}
