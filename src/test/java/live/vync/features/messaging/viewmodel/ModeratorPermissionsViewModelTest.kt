/*
 * Checks that ModeratorPermissionsViewModel shows a saved permission change at once, keeps it when
 * the server accepts it and puts it back when the server refuses it. It also checks that a late
 * answer for a conversation the screen has left does not replace the newer one. Each test starts
 * from setUp, which loads group g1 through the mock server so that the first recorded request is
 * always that load. Changes go in through ModeratorPermissionsSaver, which shares the repository
 * and runs on its own scope. The view model reads from that saver, and settle pumps the
 * Robolectric main looper until the state being watched arrives.
 */
package live.vync.features.messaging.viewmodel

import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import live.vync.core.TestAccounts
import live.vync.core.database.VyncDatabase
import live.vync.core.network.ServerAddress
import live.vync.core.session.UserSessionService
import live.vync.features.messaging.FakeAndroidKeyStore
import live.vync.features.messaging.moderation.ModeratorPermissionsSaver
import live.vync.features.messaging.repository.MessagingRepository
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A group's moderator permissions: a change shows at once and stays when the server takes it; a refusal puts it back. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class ModeratorPermissionsViewModelTest {
    private val server = MockWebServer()
    /**
     * SupervisorJob keeps one failed save coroutine from cancelling the others, and tearDown
     * cancels the scope before the database closes.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private lateinit var db: VyncDatabase
    private lateinit var saver: ModeratorPermissionsSaver
    private lateinit var vm: ModeratorPermissionsViewModel
    private lateinit var repository: MessagingRepository

    @Before
    fun setUp() {
        server.start()
        // Points the app's clients at this mock server; tearDown clears the property so a later
        // test does not reach a closed port.
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        FakeAndroidKeyStore.install()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Main-thread queries are allowed because settle and the runBlocking cache lookup query
        // from the test thread.
        db = Room.inMemoryDatabaseBuilder(context, VyncDatabase::class.java).allowMainThreadQueries().build()
        repository = TestAccounts(db).messaging()
        saver = ModeratorPermissionsSaver(repository, scope, UserSessionService())
        vm = ModeratorPermissionsViewModel(repository, saver)
        // This queued body answers the setUp load, so later responses line up with later requests;
        // can_ban starts false and editing is allowed.
        server.enqueue(
            MockResponse().setBody(
                """{"id":"g1","conversation_type":"group","viewer_permissions":{"can_edit_permissions":true},
                   "moderator_permissions":{"can_ban":false}}""",
            ),
        )
        vm.load("g1")
        settle { !vm.state.value.isLoading }
    }

    @After
    fun tearDown() {
        scope.cancel()
        db.close()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    /**
     * Idles the main looper, then checks the condition, for at most 2000 rounds of 10 ms (about 20
     * s); on timeout it returns quietly and the next assertion reports the failure.
     */
    private fun settle(done: () -> Boolean) {
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun aChangeTheServerTakesStays() {
        // A group is expected to list all five keys, in this order.
        assertEquals(listOf("can_add_members", "can_remove_members", "can_ban", "can_pin", "can_delete_messages"), vm.state.value.keys)
        server.enqueue(MockResponse().setBody("""{"can_ban":true}"""))

        saver.enqueue("g1", "can_ban", true)
        // Two requests means the setUp load plus the PATCH that this save sends.
        settle { server.requestCount == 2 && vm.state.value.permissions.canBan }

        assertTrue(vm.state.value.permissions.canBan)
        // takeRequest returns requests in arrival order, so the first call drops the load and the
        // second must be the save.
        assertEquals("PATCH", server.takeRequest().let { server.takeRequest() }.method)
    }

    @Test
    fun aRefusedChangeIsPutBack() {
        server.enqueue(MockResponse().setResponseCode(403).setBody("""{"code":"permission_denied","reason":"not_moderator"}"""))

        saver.enqueue("g1", "can_ban", true)
        // Waits on the saver's own shown value for g1 to fall back to false; the assertion below
        // then checks that the view model follows it.
        settle { server.requestCount == 2 && saver.permissions.value["g1"]?.let { !it.shown.canBan } == true }

        assertFalse(vm.state.value.permissions.canBan)
    }

    @Test
    fun aLateAnswerForTheConversationLeftIsNotShown() {
        // Holds back the g2 answer until c3 has fully loaded, so the g2 answer arrives late.
        val release = CountDownLatch(1)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Any path naming g2 gets the group body; every other request gets channel c3.
                val group = request.path.orEmpty().contains("g2")
                // Blocks the server thread, for up to 5 s, until the latch is released.
                if (group) release.await(5, TimeUnit.SECONDS)
                return MockResponse().setBody(
                    """{"id":"${if (group) "g2" else "c3"}","conversation_type":"${if (group) "group" else "channel"}",
                       "viewer_permissions":{"can_edit_permissions":true},"moderator_permissions":{"can_ban":true}}""",
                )
            }
        }

        vm.load("g2")
        vm.load("c3")
        settle { !vm.state.value.isLoading }
        release.countDown()
        // Waits until the held g2 answer has reached the repository cache, which shows it really
        // arrived after c3.
        settle { runBlocking { repository.getCachedConversation("g2") } != null }
        // Extra idle rounds give any state update from the late answer time to land before the
        // check.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

        // A channel lists only these two keys; the group's five keys here would mean the late g2
        // answer had replaced c3.
        assertEquals(listOf("can_pin", "can_delete_messages"), vm.state.value.keys)
    }
}
