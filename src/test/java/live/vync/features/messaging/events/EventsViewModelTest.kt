/*
 * Drives EventsViewModel against a mock server to show how RSVP answers update the chat's event
 * list. setUp wires a real messaging repository and a hand-built ProfileRepository to an in-memory
 * database. It then loads group g1, whose first enqueued answer holds two events, so each test
 * starts from that list and its first recorded request is the list load. The tests enqueue further
 * answers in the order the view model asks for them, and settle() runs the main looper until the
 * expected state appears.
 */
package live.vync.features.messaging.events

import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import live.vync.core.TestAccounts
import live.vync.core.account.AccountRegistrar
import live.vync.core.account.AccountRosterStore
import live.vync.core.account.AccountSessionStore
import live.vync.core.account.RemovedAccountPurger
import live.vync.core.di.ApolloModule
import live.vync.features.profile.api.ProfileApi
import okhttp3.OkHttpClient
import live.vync.core.database.OwnerScope
import live.vync.core.database.VyncDatabase
import live.vync.core.network.ServerAddress
import live.vync.core.storage.DismissedBannerStore
import live.vync.core.storage.StorageManager
import live.vync.features.explore.JsonApi
import live.vync.features.messaging.FakeAndroidKeyStore
import live.vync.features.profile.repository.ProfileRepository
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

/** A chat's events: an answer replaces the event's row; a stale answer shows the notice and reloads the list. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class EventsViewModelTest {
    private val server = MockWebServer()
    private lateinit var db: VyncDatabase
    private lateinit var vm: EventsViewModel

    @Before
    fun setUp() {
        server.start()
        // Points the app's network clients at the mock server. tearDown clears it so later tests
        // do not inherit this address.
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        FakeAndroidKeyStore.install()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // allowMainThreadQueries lets Room run queries on the main thread, where Robolectric runs
        // the test.
        db = Room.inMemoryDatabaseBuilder(context, VyncDatabase::class.java).allowMainThreadQueries().build()
        val repository = TestAccounts(db).messaging()
        val storage = StorageManager(context)
        val roster = AccountRosterStore(storage)
        // Built by hand with its own roster, session store and purger. The Apollo client gets a
        // plain OkHttpClient.
        val profiles = ProfileRepository(
            JsonApi.create(ProfileApi::class.java), db.userDao(), db.feedDao(), storage, OwnerScope(roster),
            AccountRegistrar(roster, AccountSessionStore(storage), RemovedAccountPurger(context, { db }, roster, CoroutineScope(Dispatchers.IO))),
            ApolloModule.provideMonolithApolloClient(OkHttpClient())
        )
        vm = EventsViewModel(repository, profiles, DismissedBannerStore(context))
        // This is the answer to load("g1") below. Later enqueues in a test queue up behind it.
        server.enqueue(MockResponse().setBody("""{"events":[{"id":"e1","title":"Meetup"},{"id":"e2","title":"Demo"}]}"""))
        vm.load("g1")
        settle { vm.uiState.value.events.size == 2 }
    }

    @After
    fun tearDown() {
        db.close()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    /**
     * Up to 2000 rounds of idling the main looper, checking done() and sleeping 10 ms, which is
     * about 20 s. It returns quietly on timeout, so the assertions that follow report the failure.
     */
    private fun settle(done: () -> Boolean) {
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun anAnswerReplacesTheEventsRow() {
        // The updated event for e1 with my answer and a going count of 1. The test expects it to
        // replace the existing row.
        server.enqueue(MockResponse().setBody("""{"event":{"id":"e1","title":"Meetup","my_rsvp":"going","going_count":1}}"""))

        vm.rsvp("g1", "e1", RsvpStatus.Going)
        // The setup list had no going count for e1, so a count of 1 can only come from the RSVP
        // answer.
        settle { vm.uiState.value.events.first().goingCount == 1 }

        // myRsvp holds the raw server value, and fromValue maps "going" back to RsvpStatus.Going.
        assertEquals(RsvpStatus.Going, RsvpStatus.fromValue(vm.uiState.value.events.first().myRsvp))
        // Discards the setup list request, so the next request taken is the RSVP itself.
        server.takeRequest()
        assertTrue(server.takeRequest().body.readUtf8().contains("\"going\""))
    }

    @Test
    fun aStaleAnswerShowsTheNoticeAndReloads() {
        // A 409 marks the answer as stale. The second response is the reload, which now has only
        // e2.
        server.enqueue(MockResponse().setResponseCode(409))
        server.enqueue(MockResponse().setBody("""{"events":[{"id":"e2","title":"Demo"}]}"""))

        vm.rsvp("g1", "e1", RsvpStatus.Interested)
        // The size falls from 2 to 1 only once the reload has replaced the list.
        settle { vm.uiState.value.events.size == 1 }

        assertTrue(vm.uiState.value.staleNotice)
        // A stale answer raises the notice instead of setting a failure.
        assertEquals(null, vm.uiState.value.failure)
    }
}
