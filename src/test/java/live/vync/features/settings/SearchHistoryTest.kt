/*
 * Drives SearchHistoryViewModel over a SettingsRepository that talks to a MockWebServer. It checks
 * the loaded queries and a single deletion. It also checks that a refused clear-all brings back
 * the list shown before. Every request's method and path is logged. The test polls that log to
 * know when a DELETE has reached the server, because the list it shows can change before the
 * reply.
 */
package live.vync.features.settings

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import live.vync.core.TestAccounts
import live.vync.core.waitUntil
import live.vync.core.database.VyncDatabase
import live.vync.core.network.ServerAddress
import live.vync.features.messaging.FakeAndroidKeyStore
import live.vync.features.settings.api.SettingsApi
import live.vync.features.settings.repository.SettingsRepository
import live.vync.features.settings.viewmodel.SearchHistoryState
import live.vync.features.settings.viewmodel.SearchHistoryViewModel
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
import org.robolectric.annotation.Config
import java.util.concurrent.CopyOnWriteArrayList

/** Recent searches: the list from the server, one search deleted, and a failed "clear all" that keeps the list. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class SearchHistoryTest {
    private val server = MockWebServer()
    /**
     * Written on the server's thread and read on the test thread, hence the copy-on-write list.
     */
    private val requests = CopyOnWriteArrayList<String>()
    private lateinit var db: VyncDatabase

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests += "${request.method} ${request.path}"
                return when {
                    // Any GET to search history returns cats (id 1) and dogs (id 2).
                    request.method == "GET" && request.path!!.contains("/auth/search-history/") -> MockResponse()
                        .setHeader("Content-Type", "application/json")
                        .setBody("""{"results":[{"id":1,"query":"cats"},{"id":2,"query":"dogs"}]}""")
                    // Only the path for id 1 succeeds; every other request, including the
                    // clear-all, gets 500.
                    request.path!!.endsWith("/auth/search-history/1/") -> MockResponse().setResponseCode(204)
                    else -> MockResponse().setResponseCode(500)
                }
            }
        }
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), VyncDatabase::class.java).allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        db.close()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    /**
     * Null unless the state is Items, letting waitUntil wait for the first list.
     */
    private fun SearchHistoryViewModel.queries() = (state.value as? SearchHistoryState.Items)?.items?.map { it.query }

    @Test
    fun recentSearchesListAndOneIsDeletedOnTheServer() {
        val accounts = TestAccounts(db)
        val model = SearchHistoryViewModel(SettingsRepository(accounts.retrofit.create(SettingsApi::class.java), db.feedDao(), accounts.ownerScope))
        waitUntil { model.queries() != null }
        assertEquals(listOf("cats", "dogs"), model.queries())

        // Deletes the first item, cats with id 1.
        model.delete((model.state.value as SearchHistoryState.Items).items.first())
        waitUntil { requests.any { it.startsWith("DELETE") } }
        // Asserted once the DELETE has been seen: only dogs remains.
        assertEquals(listOf("dogs"), model.queries())

        // The server refuses to clear the history: the list shown before comes back.
        model.clearAll()
        // Two DELETEs mean the clear-all reached the server, and after its 500 the list must be
        // back to dogs.
        waitUntil { requests.count { it.startsWith("DELETE") } == 2 && model.queries() == listOf("dogs") }
        assertEquals(listOf("dogs"), model.queries())
    }
}
