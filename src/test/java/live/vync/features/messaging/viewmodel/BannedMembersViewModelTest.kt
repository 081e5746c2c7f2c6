/*
 * Drives BannedMembersViewModel against a MockWebServer whose address is published through a
 * system property, with an in-memory Room database behind the test account's messaging repository.
 * Responses are queued in the order the view model is expected to make its requests, so each
 * test's enqueues must match that sequence. State is read from stateFlow after settle has pumped
 * the main looper.
 */
package live.vync.features.messaging.viewmodel

import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import live.social.R
import live.vync.core.TestAccounts
import live.vync.core.database.VyncDatabase
import live.vync.core.network.ServerAddress
import live.vync.features.messaging.FakeAndroidKeyStore
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A group's bans: lifting one takes it off the list; a viewer who isn't a moderator gets the refusal, with no retry. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class BannedMembersViewModelTest {
    private val server = MockWebServer()
    private lateinit var db: VyncDatabase
    private lateinit var vm: BannedMembersViewModel

    @Before
    fun setUp() {
        server.start()
        // Set before the repository is made and cleared in tearDown, so no other test keeps this
        // server's address.
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        FakeAndroidKeyStore.install()
        val context = ApplicationProvider.getApplicationContext<Context>()
        db = Room.inMemoryDatabaseBuilder(context, VyncDatabase::class.java).allowMainThreadQueries().build()
        val repository = TestAccounts(db).messaging()
        vm = BannedMembersViewModel(repository)
    }

    @After
    fun tearDown() {
        db.close()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    /**
     * Polls at most 2000 times, idling the Robolectric main looper and then sleeping 10 ms, so it
     * waits roughly 20 seconds at most. On timeout it returns quietly and leaves the assertions
     * that follow to fail.
     */
    private fun settle(done: () -> Boolean) {
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun liftingABanTakesTheMemberOffTheList() {
        server.enqueue(MockResponse().setBody("""{"items":[{"user_id":"u1"},{"user_id":"u2"}]}"""))
        // The first queued response answers load with two bans; this bodiless 204 answers the
        // unban.
        server.enqueue(MockResponse().setResponseCode(204))

        vm.load("g1")
        settle { vm.stateFlow.value.items.size == 2 }
        vm.unban("g1", "u1")
        // Also waits for isActionInProgress to clear, so the assertions never run while the unban
        // is still in progress.
        settle { vm.stateFlow.value.items.size == 1 && !vm.stateFlow.value.isActionInProgress }

        assertEquals(listOf("u2"), vm.stateFlow.value.items.map { it.userId })
        // Discards the list request, so the next takeRequest returns the unban.
        server.takeRequest()
        val unban = server.takeRequest()
        assertEquals("DELETE", unban.method)
        assertEquals("/api/v1/messaging/conversations/g1/bans/u1", unban.path)
    }

    @Test
    fun aRefusedListShowsWhyAndOffersNoRetry() {
        // A 403 carrying a reason code; the test expects "not_moderator" to become its string
        // resource and the error to offer no retry.
        server.enqueue(
            MockResponse().setResponseCode(403)
                .setBody("""{"code":"permission_denied","reason":"not_moderator"}""")
        )

        vm.load("g1")
        settle { !vm.stateFlow.value.isLoading }

        assertEquals(R.string.moderation_refused_not_moderator, vm.stateFlow.value.errorRes)
        assertFalse(vm.stateFlow.value.canRetry)
    }
}
