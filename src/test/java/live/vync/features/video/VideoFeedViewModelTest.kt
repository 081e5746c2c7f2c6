/*
 * Tests VideoFeedViewModel against a MockWebServer that plays the shorts GraphQL endpoint, with an
 * in-memory Room cache and TestAccounts for the owner scope. Page one holds a clip with a URL and
 * one whose URL is blank; page two holds one more clip. The dispatcher records each request's
 * cursor so tests can check which pages were asked for and in what order.
 */
package live.vync.features.video

import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import live.vync.core.TestAccounts
import live.vync.core.database.OwnerScope
import live.vync.core.waitUntil
import live.vync.core.database.VyncDatabase
import live.vync.core.di.ApolloModule
import live.vync.core.network.ServerAddress
import live.vync.features.home.service.FeedInteractionService
import live.vync.features.messaging.FakeAndroidKeyStore
import live.vync.features.video.repository.VideoFeedRepository
import live.vync.features.video.viewmodel.SuccessState
import live.vync.features.video.viewmodel.VideoFeedViewModel
import okhttp3.OkHttpClient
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

/** The video tab's feed: pages of clips come from the shorts query; clips with no playable media are left out. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class VideoFeedViewModelTest {
    private val server = MockWebServer()
    private val scope = CoroutineScope(SupervisorJob())
    private lateinit var db: VyncDatabase
    /**
     * The cursor of every shorts request in arrival order, or null for a request without one.
     */
    private val cursors = mutableListOf<String?>()
    private lateinit var ownerScope: OwnerScope
    /**
     * When set, any request that carries a cursor gets a 500, while the first page still loads.
     */
    private var nextPageFails = false

    private fun clip(id: String, url: String) =
        """{"__typename":"ShortsFeedItem","id":"$id","type":"video","likes":1,"media":[{"type":"video","url":"$url"}],"user":{"id":"u1","username":"ana"}}"""

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val json = MockResponse().setHeader("Content-Type", "application/json")
                // Every like call is refused with a 500, which the like test relies on to see the
                // optimistic change undone.
                if (request.path.orEmpty().endsWith("/like/")) return MockResponse().setResponseCode(500)
                if (!request.path.orEmpty().contains("shorts/query")) return MockResponse().setResponseCode(404)
                val variables = Json.parseToJsonElement(request.body.readUtf8()).jsonObject["variables"]!!.jsonObject
                // toString keeps a JSON string's quotes, hence the trim. A missing cursor key
                // gives null.
                val cursor = variables["cursor"]?.toString()?.trim('"')
                cursors += cursor
                if (cursor != null && nextPageFails) return MockResponse().setResponseCode(500)
                // The first page has has_more with next cursor c2, plus clip v1 and clip v2, whose
                // URL is a single space. The second page holds only v3 and has no more pages.
                val page = if (cursor == null) {
                    """{"pagination":{"has_more":true,"next_cursor":"c2"},"results":[${clip("v1", "https://cdn/1.mp4")},${clip("v2", " ")}]}"""
                } else {
                    """{"pagination":{"has_more":false,"next_cursor":null},"results":[${clip("v3", "https://cdn/3.mp4")}]}"""
                }
                // Wrapped in the data.ShortsFeed envelope of a GraphQL reply.
                return json.setBody("""{"data":{"ShortsFeed":$page}}""")
            }
        }
        FakeAndroidKeyStore.install()
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), VyncDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        scope.cancel()
        db.close()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    private fun viewModel(): VideoFeedViewModel {
        val accounts = TestAccounts(db, scope)
        // Kept so tests can read the cache for the same active account.
        ownerScope = accounts.ownerScope
        val feeds = accounts.feeds()
        return VideoFeedViewModel(
            VideoFeedRepository(ApolloModule.provideShortsApolloClient(OkHttpClient()), db.feedDao(), ownerScope),
            feeds,
            FeedInteractionService(feeds, db.feedDao(), ownerScope),
            accounts.auth(),
        )
    }

    /**
     * The ids of the clips shown, or empty while the state is not a success.
     */
    private fun VideoFeedViewModel.ids() = (feedsFlow.value as? SuccessState)?.feeds.orEmpty().map { it.id }

    @Test
    fun pagesOfClipsLoadAndClipsWithoutMediaAreDropped() {
        val model = viewModel()

        model.loadVideoFeed()
        // The page is shown, then kept in the cache; the load ends after that write.
        waitUntil { model.ids().isNotEmpty() && runBlocking { db.feedDao().getFeedsByType(ownerScope.activeAccountId(), "video").first() }.isNotEmpty() }
        // Runs any state update posted to the main thread after the cache write, before asserting.
        shadowOf(Looper.getMainLooper()).idle()
        // v2 is left out because its only media URL is blank.
        assertEquals(listOf("v1"), model.ids())
        assertEquals(true, (model.feedsFlow.value as SuccessState).hasMore)

        model.loadVideoFeed()
        waitUntil { model.ids().size == 2 }
        assertEquals(listOf("v1", "v3"), model.ids())
        assertEquals(false, (model.feedsFlow.value as SuccessState).hasMore)
        // Exactly two requests were made: the first page without a cursor, then c2 from its
        // pagination.
        assertEquals(listOf(null, "c2"), cursors)
    }

    @Test
    fun aLikeShowsAtOnceAndIsUndoneWhenTheServerRefuses() {
        val model = viewModel()
        model.loadVideoFeed()
        waitUntil { model.ids().isNotEmpty() && runBlocking { db.feedDao().getFeedsByType(ownerScope.activeAccountId(), "video").first() }.isNotEmpty() }

        // The like is applied to the state at once: read without waiting, likes go from 1 to 2.
        model.likeVideo("v1")
        val liked = (model.feedsFlow.value as SuccessState).feeds.single()
        assertEquals(true, liked.hasLiked)
        assertEquals(2, liked.likes)

        // The refused call reverts the like, and the count returns to 1.
        waitUntil { (model.feedsFlow.value as SuccessState).feeds.single().hasLiked == false }
        assertEquals(1, (model.feedsFlow.value as SuccessState).feeds.single().likes)
    }

    @Test
    fun settlingOnAPageNearTheEndLoadsTheNextOne() {
        val model = viewModel()
        model.loadVideoFeed()
        waitUntil { model.ids().isNotEmpty() && runBlocking { db.feedDao().getFeedsByType(ownerScope.activeAccountId(), "video").first() }.isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idle()

        // One clip shown and more to come: the pager settling on it asks for the next page.
        model.onPageSettled(0)
        waitUntil { model.ids().size == 2 }
        // Appending the page leaves the pager on the clip it settled on.
        assertEquals(0, model.currentIndexFlow.value)
        assertEquals(listOf(null, "c2"), cursors)
    }

    @Test
    fun aFailedNextPageOfAFeedOpenedAtOneVideoKeepsTheShownVideos() {
        val model = viewModel()
        val errors = mutableListOf<String>()
        // Collection starts before the load, so an error emitted later is not missed.
        scope.launch { model.errorFlow.collect { errors += it } }
        nextPageFails = true
        // Opened at v1 with a refresh; the first page succeeds because it has no cursor.
        model.loadVideoFeedWithInitialId("v1", refresh = true)
        waitUntil { model.ids().isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idle()

        model.onPageSettled(0)
        // Stops at the first error or at any state other than success. Either way the shown list
        // must still be just v1.
        waitUntil { errors.isNotEmpty() || model.feedsFlow.value !is SuccessState }
        assertEquals(listOf("v1"), model.ids())
    }
}
