/*
 * Checks that RoomRestrictionsViewModel removes a member from room r1's mute list after a lift
 * succeeds. It also checks that a target_protected refusal is reported as its own string resource
 * through eventFlow. One dispatcher answers every request: it routes DELETEs to a swappable
 * response, restriction lists to two users, and anything else to the room's conversation. Each
 * test loads the list first, then acts on u1, while settle pumps the main looper.
 */
package live.vync.features.messaging.viewmodel

import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import live.social.R
import live.vync.core.TestAccounts
import live.vync.core.database.VyncDatabase
import live.vync.core.network.ServerAddress
import live.vync.features.messaging.FakeAndroidKeyStore
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A room's mute list: lifting a mute takes the member off; a protected member's refusal is told by its own message. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class RoomRestrictionsViewModelTest {
    private val server = MockWebServer()
    private lateinit var db: VyncDatabase
    private lateinit var vm: RoomRestrictionsViewModel
    /**
     * The dispatcher reads this on every DELETE, so a test can swap it before acting; the default
     * is a plain 204 success.
     */
    private var deleteResponse = MockResponse().setResponseCode(204)

    @Before
    fun setUp() {
        // Routes by method first, so a DELETE on a restrictions path still gets deleteResponse and
        // not the list.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                request.method == "DELETE" -> deleteResponse
                // Any non-DELETE path containing /restrictions is answered with the two muted
                // users u1 and u2.
                request.path!!.contains("/restrictions") ->
                    MockResponse().setBody("""{"items":[{"user_id":"u1"},{"user_id":"u2"}]}""")
                else -> MockResponse().setBody("""{"id":"r1","conversation_type":"community_room"}""")
            }
        }
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        FakeAndroidKeyStore.install()
        val context = ApplicationProvider.getApplicationContext<Context>()
        db = Room.inMemoryDatabaseBuilder(context, VyncDatabase::class.java).allowMainThreadQueries().build()
        val repository = TestAccounts(db).messaging()
        vm = RoomRestrictionsViewModel(repository)
    }

    @After
    fun tearDown() {
        db.close()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    private fun settle(done: () -> Boolean) {
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun liftingAMuteTakesTheMemberOffTheList() {
        vm.load("r1", "mute")
        settle { vm.uiState.value.items.size == 2 }
        vm.remove("r1", "mute", "u1")
        settle { vm.uiState.value.items.size == 1 && !vm.uiState.value.isActionInProgress }

        assertEquals(listOf("u2"), vm.uiState.value.items.map { it.userId })
    }

    @Test
    fun aProtectedMembersRefusalIsToldByItsOwnMessage() {
        // Replaced before load, so the DELETE sent by remove below gets this refusal.
        deleteResponse = MockResponse().setResponseCode(403)
            .setBody("""{"code":"permission_denied","reason":"target_protected"}""")
        vm.load("r1", "mute")
        settle { vm.uiState.value.items.size == 2 }
        val notice = runBlocking {
            // The collector runs on Default so that this thread stays free to drive remove and the
            // looper.
            val pending = async(Dispatchers.Default) {
                // The timeout makes a missing event fail the test after 5 s instead of hanging it.
                withTimeout(5_000) { vm.eventFlow.first() }
            }
            // Gives the collector time to subscribe before remove sends the event, so the event is
            // not emitted ahead of it.
            Thread.sleep(50)
            vm.remove("r1", "mute", "u1")
            // The view model's work needs the main looper idled while the test thread waits for
            // the event.
            while (!pending.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
            pending.await()
        }

        // The notice must carry the target_protected string rather than a general refusal.
        assertEquals(RestrictionNotice(resId = R.string.moderation_refused_target_protected), notice)
    }
}
