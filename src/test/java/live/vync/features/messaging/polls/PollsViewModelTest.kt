/*
 * Checks how PollsViewModel reports a poll creation the server refuses. setUp wires the view model
 * to an in-memory database and the mock server, as the screen test does. The one enqueued 403
 * answers the create request. settle() then runs the main looper until a failure is set, and the
 * test checks both the reported reason and that no poll was added.
 */
package live.vync.features.messaging.polls

import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import live.vync.core.TestAccounts
import live.vync.core.database.VyncDatabase
import live.vync.core.network.ServerAddress
import live.vync.core.storage.DismissedBannerStore
import live.vync.features.messaging.FakeAndroidKeyStore
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Polls in a chat: a refused one says why (a new poll and a vote: MessagingJobsTest). */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class PollsViewModelTest {
    private val server = MockWebServer()
    private lateinit var db: VyncDatabase
    private lateinit var vm: PollsViewModel

    @Before
    fun setUp() {
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        FakeAndroidKeyStore.install()
        val context = ApplicationProvider.getApplicationContext<Context>()
        db = Room.inMemoryDatabaseBuilder(context, VyncDatabase::class.java).allowMainThreadQueries().build()
        val accounts = TestAccounts(db)
        val profiles = accounts.profiles()
        val repository = accounts.messaging()
        vm = PollsViewModel(repository, profiles, DismissedBannerStore(context))
    }

    @After
    fun tearDown() {
        db.close()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    /**
     * Up to 2000 rounds of idling the main looper and sleeping 10 ms. On timeout it falls through
     * to the assertions.
     */
    private fun settle(done: () -> Boolean) {
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun aRefusedPollIsReportedAsForbidden() {
        // The only queued answer, so the create request receives it. The body is an empty object
        // rather than empty text.
        server.enqueue(MockResponse().setResponseCode(403).setBody("{}"))

        vm.create("c1", "Lunch?", listOf("Pizza", "Soup"))
        settle { vm.readOnlyState.value.failure != null }

        // A 403 maps to PollError.Forbidden.
        assertEquals(PollError.Forbidden, vm.readOnlyState.value.failure)
        // A refused poll is not added to the list.
        assertTrue(vm.readOnlyState.value.polls.isEmpty())
    }
}
