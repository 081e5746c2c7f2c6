/*
 * Runs HiddenFeedsViewModel against a local MockWebServer and an in-memory Room database. It
 * checks that two pages of hidden posts are joined. It checks that a post unhidden through
 * FeedInteractionService leaves the list. It also checks that a failed first page ends in an error
 * state. setUp installs the dispatcher and points ServerAddress.PROPERTY at the server before any
 * model is built, so the first load, which starts without an explicit call, reaches it.
 * viewModel() stores the service in the interactions field so a test can act through the same
 * instance the model was given.
 */
package live.vync.features.settings

import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import live.vync.core.TestAccounts
import live.vync.core.database.VyncDatabase
import live.vync.core.network.ServerAddress
import live.vync.features.home.service.FeedInteractionService
import live.vync.features.home.viewmodel.FeedState
import live.vync.features.home.viewmodel.SuccessState
import live.vync.features.messaging.FakeAndroidKeyStore
import live.vync.features.settings.api.SettingsApi
import live.vync.features.settings.repository.SettingsRepository
import live.vync.features.settings.viewmodel.HiddenFeedsViewModel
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

/** Hidden posts: pages of the list, and a post that is shown again leaving it, against a server on localhost. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class HiddenFeedsTest {
    private val server = MockWebServer()
    private lateinit var db: VyncDatabase
    /**
     * Status the dispatcher gives the first page. Any value other than 200 makes it answer with
     * just that status. A test must set it before calling viewModel(), because the first load
     * starts as soon as the model is built.
     */
    private var firstPageStatus = 200

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                val json = when {
                    // This case comes before the plain one because the page-two path also contains
                    // /my-hidden-feeds/; swapped, the cursor=p2 request would get page one again.
                    // Page two repeats "b" and has no next link. So the expected a, b, c shows
                    // that repeats are dropped when pages join, and hasMore turns false.
                    path.contains("/my-hidden-feeds/") && path.contains("cursor=p2") -> """{"results":[{"id":"b"},{"id":"c"}]}"""
                    path.contains("/my-hidden-feeds/") -> {
                        if (firstPageStatus != 200) return MockResponse().setResponseCode(firstPageStatus)
                        // The next link is an absolute URL on this same server, built while the
                        // request is answered so it carries the port the server started on.
                        val next = server.url("/api/v1/feed/feeds/my-hidden-feeds/?cursor=p2")
                        """{"next":"$next","results":[{"id":"a"},{"id":"b"}]}"""
                    }
                    // Only unhiding "a" succeeds, with an empty 204; every other path gets 404.
                    path.endsWith("/feeds/a/unhide/") -> return MockResponse().setResponseCode(204)
                    else -> return MockResponse().setResponseCode(404)
                }
                return MockResponse().setHeader("Content-Type", "application/json").setBody(json)
            }
        }
        server.start()
        // Points the app's server address at this server; tearDown clears it after each test.
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        // allowMainThreadQueries lets Room run its queries on the test thread.
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), VyncDatabase::class.java).allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        db.close()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    /**
     * Polls up to 2000 times, draining the Robolectric main looper and then sleeping 10 ms, so
     * roughly 20 s plus idle time. It returns silently on timeout, so the assertion after each
     * call is what reports a failure.
     */
    private fun await(done: () -> Boolean) {
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    private lateinit var interactions: FeedInteractionService

    private fun viewModel(): HiddenFeedsViewModel {
        val accounts = TestAccounts(db)
        val owner = accounts.ownerScope
        interactions = FeedInteractionService(accounts.feeds(), db.feedDao(), owner)
        return HiddenFeedsViewModel(SettingsRepository(accounts.retrofit.create(SettingsApi::class.java), db.feedDao(), owner), interactions)
    }

    /**
     * Null until the state is SuccessState, which lets await wait out the first load.
     */
    private fun HiddenFeedsViewModel.ids() = (state.value as? SuccessState)?.feeds?.map { it.id }

    @Test
    fun pagesJoinWithoutRepeatsAndAPostShownAgainLeavesTheList() {
        val model = viewModel()
        await { model.ids() != null }
        assertEquals(listOf("a", "b"), model.ids())
        assertEquals(true, (model.state.value as SuccessState).hasMore)

        // With isRefresh = false the next page is appended: the count goes from 2 to 3 rather than
        // back to 2.
        model.loadHiddenFeeds(isRefresh = false)
        await { model.ids()?.size == 3 }
        assertEquals(listOf("a", "b", "c"), model.ids())
        assertFalse((model.state.value as SuccessState).hasMore)

        // Unhidden through the service, not the model; the model's list dropping "a" shows it
        // follows the service's change.
        runBlocking { interactions.unhideFeed("a") }
        await { model.ids() == listOf("b", "c") }
        assertEquals(listOf("b", "c"), model.ids())
    }

    @Test
    fun aFailedFirstLoadShowsTheError() {
        // Set before the model is built, so the very first request fails with 500.
        firstPageStatus = 500
        val model = viewModel()
        await { model.state.value is FeedState.Error }
        assertTrue(model.state.value is FeedState.Error)
    }
}
