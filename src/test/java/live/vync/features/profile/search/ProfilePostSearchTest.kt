/*
 * Exercises FeedViewModel's search path as the profile post search uses it. MockWebServer answers
 * only feed/feeds/ requests that carry a q parameter. Each reply echoes the query and the category
 * filter back in its content, so the assertions can tell which filter the view model sent. The
 * single test searches one author's media and then their posts, and checks both the listed results
 * and the recorded URLs.
 */
package live.vync.features.profile.search

import androidx.lifecycle.ViewModelStore
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import live.vync.core.TestAccounts
import live.vync.core.database.VyncDatabase
import live.vync.core.network.NetworkMonitor
import live.vync.core.network.ServerAddress
import live.vync.core.waitUntil
import live.vync.features.home.service.FeedInteractionService
import live.vync.features.home.viewmodel.FeedLoaded
import live.vync.features.home.viewmodel.FeedState
import live.vync.features.home.viewmodel.FeedViewModel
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
import org.robolectric.annotation.Config

/**
 * Searching one's posts as the profile's post search screen does: the feed view model asks the
 * server (on localhost, named by the server-address setting) for the author's posts of the chosen
 * category that match the query.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class ProfilePostSearchTest {
    private val server = MockWebServer()
    private val scope = CoroutineScope(SupervisorJob())
    private val store = ViewModelStore()
    private lateinit var db: VyncDatabase
    /**
     * Synchronized since the server thread appends while the test thread reads.
     */
    private val searches = java.util.Collections.synchronizedList(mutableListOf<okhttp3.HttpUrl>())

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val url = request.requestUrl!!
                // Any request other than a search on the feeds endpoint gets a 404, so other calls
                // never reach searches.
                if (!url.encodedPath.endsWith("/feed/feeds/") || url.queryParameter("q") == null) return MockResponse().setResponseCode(404)
                searches += url
                // The filter is whichever of types or exclude_type was sent. The media search
                // sends types=image,video, so its content reads "light over the bay
                // (image,video)".
                val kind = url.queryParameter("types") ?: url.queryParameter("exclude_type")
                return MockResponse().setHeader("Content-Type", "application/json")
                    .setBody("""{"results":[{"id":"f-$kind","content":"${url.queryParameter("q")} over the bay ($kind)"}],"pagination":{"count":1,"has_next":false}}""")
            }
        }
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), VyncDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        store.clear()
        scope.cancel()
        db.close()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    /**
     * Null unless the search state is FeedLoaded, so callers can poll it or fall back to the raw
     * state.
     */
    private fun FeedViewModel.found() = (searchFeeds.value as? FeedLoaded)?.feeds?.map { it.content }

    @Test
    fun theAuthorsMatchingPostsOfTheChosenCategoryAreListed() {
        val accounts = TestAccounts(db, scope)
        val feeds = accounts.feeds()
        val model = FeedViewModel(feeds, FeedInteractionService(feeds, db.feedDao(), accounts.ownerScope), accounts.auth(), NetworkMonitor(accounts.context, scope))
        store.put("search", model)

        model.loadSearchFeed("light", false, PostSearchScope("u2", SearchCategory.Media))
        waitUntil { model.searchFeeds.value !is FeedState.Loading }
        // Falls back to the state itself, so a failing assertion shows the non-loaded state rather
        // than null.
        assertEquals(listOf("light over the bay (image,video)"), model.found() ?: model.searchFeeds.value)
        // single() also proves that the first search made exactly one request.
        assertEquals("u2", searches.single().queryParameter("user"))

        // Another tab searches the same author again, now for their own posts without reposts.
        model.loadSearchFeed("light", false, PostSearchScope("u2", SearchCategory.Posts))
        // Waits on the result rather than on the end of Loading, because the state is already
        // loaded from the first search and that wait could pass at once.
        waitUntil { model.found() == listOf("light over the bay (repost)") }
        // The media search sent no exclude_type, and the posts search excludes reposts, which the
        // dispatcher echoes as "(repost)".
        assertEquals(listOf(null, "repost"), searches.map { it.queryParameter("exclude_type") })
    }
}
