/*
 * Runs LiveTabViewModel against the in-process AppServer, which is started once for the class. A
 * host creates a live room, an anonymous room that starts at once and a future schedule; then a
 * second user signs in and the view model is built from the app's repository. settle drains the
 * main looper between steps while the test checks the listed rooms, toggles a reminder, and loads
 * again to see the reminder persist on the server.
 */
package live.vync.features.livestream.viewmodel

import android.os.Looper
import live.vync.core.AppServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The live tab on the server replacement: another user's live rooms (not the anonymous one) and upcoming rooms, and
 * the reminder toggle, through the signed-in app's own repository.
 */
@RunWith(RobolectricTestRunner::class)
class LiveTabViewModelTest {
    /**
     * Polls up to 2000 times, 10 ms apart, which is about 20 seconds, running posted main-looper
     * work each round; on timeout it returns quietly and leaves the following assertion to fail.
     */
    private fun settle(done: () -> Boolean) {
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun liveTabListsLiveAndUpcomingRoomsAndSetsAReminder() {
        val host = AppServer.register("host@example.com", "Hana Host")
        host.post("liverooms/rooms/", mapOf("type" to "LIVESTREAM", "title" to "Open mic", "cohosts_can_kick" to false))
        // Starts immediately and is anonymous: a live room that must not appear in liveNow.
        host.post("liverooms/schedule/", mapOf("start_immediately" to true, "title" to "Secret", "description" to "Secret",
            "format" to "AUDIO", "is_anonymous" to true))
        // Does not start immediately and has a future start time, so it is the only upcoming
        // entry.
        host.post("liverooms/schedule/", mapOf("start_immediately" to false, "title" to "Late show", "description" to "Late",
            "format" to "AUDIO", "is_anonymous" to false, "scheduled_start_time" to "2030-01-01T20:00:00Z"))
        AppServer.register("viewer@example.com", "Vic Viewer")
        AppServer.signIn("viewer@example.com")
        val vm = LiveTabViewModel(AppServer.app.livestreamRepositoryProvider.get())

        vm.load()
        settle { vm.state.value.hasLoaded }
        assertEquals(listOf("Open mic"), vm.state.value.liveNow.map { it.title })
        assertEquals(listOf("Late show"), vm.state.value.upcoming.map { it.title })

        vm.toggleReminder(vm.state.value.upcoming.single())
        // Waits for the subscription id, which is set once the server answers, before isSubscribed
        // is checked.
        settle { vm.state.value.upcoming.single().subscriptionId != null }
        assertTrue(vm.state.value.upcoming.single().isSubscribed)
        // The reminder is the server's: a fresh load shows it.
        vm.load()
        settle { !vm.state.value.isLoading }
        assertTrue(vm.state.value.upcoming.single().isSubscribed)
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() { AppServer.stop() }
    }
}
