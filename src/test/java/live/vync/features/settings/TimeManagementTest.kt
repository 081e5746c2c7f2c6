/*
 * Checks the usage figures and do-not-disturb state that TimeManagementViewModel derives from an
 * in-memory Room database. Each test gets a new empty database in setUp. Rows are written before
 * the view model is built, so its first load sees them. The test then uses await to pump the main
 * looper until the model's state settles, and tearDown closes the database.
 */
package live.vync.features.settings

import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import live.vync.core.database.VyncDatabase
import live.vync.features.settings.database.AppUsageEntity
import live.vync.features.settings.viewmodel.TimeManagementViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Time management: today's and this week's time from the recorded sessions, and the do-not-disturb switch. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class TimeManagementTest {
    private lateinit var db: VyncDatabase
    /**
     * Rows store their day in this form. Locale.US keeps the digits and separators the same
     * whatever the device locale.
     */
    private val day = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    @Before
    fun setUp() {
        // allowMainThreadQueries lets DAO calls made straight from the test thread pass Room's
        // main-thread check.
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Context>(), VyncDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun tearDown() = db.close()

    /**
     * Local calendar date n days before now: daysAgo(0) is today, and daysAgo(8) falls outside a
     * seven-day week.
     */
    private fun daysAgo(n: Int) = day.format(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -n) }.time)

    /**
     * Polls up to 2000 times, about 10 ms apart (roughly 20 s). Each round runs the work posted to
     * the Robolectric main looper before testing the condition. On timeout it returns quietly, so
     * the assertion that follows reports the failure.
     */
    private fun await(done: () -> Boolean) {
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun usageCountsTodaysSessionsAndOnlyTheLastSevenDaysForTheWeek() {
        val minute = 60_000L
        runBlocking {
            val dao = db.appUsageDao()
            dao.insertUsage(AppUsageEntity(startTime = 1, endTime = 1 + 30 * minute, duration = 30 * minute, date = daysAgo(0), hour = 9, dayOfWeek = 1))
            dao.insertUsage(AppUsageEntity(startTime = 2, endTime = 2 + 15 * minute, duration = 15 * minute, date = daysAgo(0), hour = 10, dayOfWeek = 1))
            dao.insertUsage(AppUsageEntity(startTime = 3, endTime = 3 + 60 * minute, duration = 60 * minute, date = daysAgo(3), hour = 10, dayOfWeek = 1))
            // A session still open has no end yet and counts nowhere.
            dao.insertUsage(AppUsageEntity(startTime = 5, duration = 20 * minute, date = daysAgo(0), hour = 11, dayOfWeek = 1))
            dao.insertUsage(AppUsageEntity(startTime = 4, endTime = 4 + 90 * minute, duration = 90 * minute, date = daysAgo(8), hour = 10, dayOfWeek = 1))
        }
        val model = TimeManagementViewModel(db.appUsageDao(), db.dndSettingsDao())
        await { model.usageState.value is TimeManagementViewModel.UiState.Success }
        val usage = (model.usageState.value as TimeManagementViewModel.UiState.Success).data
        // Worked totals: today is 30 + 15 = 45 minutes over two closed sessions. The week adds the
        // 60 minutes from three days ago, giving 105. The month adds the 90 minutes from eight
        // days ago, giving 195.
        assertEquals(45 * minute, usage.todayUsage)
        assertEquals(2, usage.todaySessions)
        assertEquals(105 * minute, usage.weeklyUsage)
        assertEquals(195 * minute, usage.monthlyUsage)
        // The daily average is over the days of the week that have any use.
        assertEquals((45 + 60) * minute / 2, usage.avgDailyUsage)
    }

    @Test
    fun doNotDisturbIsOffAtFirstAndATapIsStored() {
        val model = TimeManagementViewModel(db.appUsageDao(), db.dndSettingsDao())
        await { model.dndSettings.value != null }
        assertEquals(false, model.dndSettings.value!!.isEnabled)

        model.toggleDndEnabled()
        await { model.dndSettings.value?.isEnabled == true }
        // Read back from the DAO, so the tap must have been written to the database, not only
        // shown in the state.
        assertTrue(runBlocking { db.dndSettingsDao().getSettings() }!!.isEnabled)
    }
}
