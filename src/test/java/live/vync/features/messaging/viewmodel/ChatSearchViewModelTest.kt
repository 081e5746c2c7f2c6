/*
 * Exercises ChatSearchViewModel over the test account's messaging repository and a mock server
 * with a single queued search response. setUp assigns query before each test, and the expected
 * request path contains the same "c1". The test picks a sender and waits for hasSearched. It
 * checks the request path, the "from" parameter and the parsed hit. It then clears the sender and
 * checks that the results empty without a second request.
 */
package live.vync.features.messaging.viewmodel

import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import live.vync.core.TestAccounts
import live.vync.core.database.VyncDatabase
import live.vync.core.network.ServerAddress
import live.vync.features.messaging.FakeAndroidKeyStore
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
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
import java.time.LocalDate
import java.util.concurrent.TimeUnit

/** Searching a chat: picking a sender searches at once with that filter; clearing every filter empties the results. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
internal class ChatSearchViewModelTest {
    private val server = MockWebServer()
    private lateinit var db: VyncDatabase
    private lateinit var vm: ChatSearchViewModel

    @Before
    fun setUp() {
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        FakeAndroidKeyStore.install()
        val context = ApplicationProvider.getApplicationContext<Context>()
        db = Room.inMemoryDatabaseBuilder(context, VyncDatabase::class.java).allowMainThreadQueries().build()
        vm = ChatSearchViewModel(
            TestAccounts(db).messaging()
        )
        vm.query = "c1"
    }

    @After
    fun tearDown() {
        db.close()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    /**
     * Idles the main looper and sleeps 10 ms at most 2000 times; it returns without failing on
     * timeout.
     */
    private fun settle(done: () -> Boolean) {
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun senderFilterSearchesAtOnceAndClearingEmptiesResults() {
        server.enqueue(
            MockResponse().setBody(
                """{"messages":[{"id":"m1","conversation_id":"c1","sender_id":"u2","content":"hello",
                   "created_at":"2026-03-04T12:00:00Z","sender":{"id":"u2","username":"bo","full_name":" "}}]}""",
            ),
        )

        // Selecting a sender starts the request by itself, with no separate search call.
        vm.onSenderSelected(SearchSender("u2", "Bo"))
        settle { vm.uiState.value.hasSearched }

        // Returns null if no request arrives within 5 s, which !! turns into a failure.
        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertTrue(request.requestUrl!!.encodedPath.endsWith("/messaging/conversations/c1/messages/search"))
        assertEquals("u2", request.requestUrl!!.queryParameter("from"))
        // single() also fails if the response produced more than one hit.
        val hit = vm.uiState.value.hits.single()
        assertEquals("m1", hit.message.id)
        // A blank full name falls back to the username.
        assertEquals("bo", hit.senderName)
        // hit.day is the calendar day of created_at.
        assertEquals(LocalDate.of(2026, 3, 4), hit.day)

        // Passing null removes the only filter, so the state should go back to not searched and
        // not searching.
        vm.onSenderSelected(null)
        settle { !vm.uiState.value.hasSearched }
        assertTrue(vm.uiState.value.hits.isEmpty())
        assertFalse(vm.uiState.value.isSearching)
        // A count of still 1 shows that clearing the filter sent no request.
        assertEquals(1, server.requestCount)
    }
}
