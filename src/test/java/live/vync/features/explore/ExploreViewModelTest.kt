/*
 * Tests ExploreViewModel and NewsViewModel against a MockWebServer. setUp starts the server and
 * names it in ServerAddress.PROPERTY before the repository's API is created; tearDown clears the
 * property and stops the server. Responses are queued in the order the requests will come, and
 * settle lets main-looper work and other threads run until a condition holds. The tests cover an
 * error on the first load versus a failed refresh, not-interested requests and their results, and
 * topic display names. They also cover news loading by device language, with a retry and a result
 * the repository keeps.
 */
package live.vync.features.explore

import android.os.Looper
import kotlinx.coroutines.runBlocking
import live.vync.core.network.ServerAddress
import live.vync.features.explore.api.ExploreApi
import live.vync.features.explore.api.NewsApi
import live.vync.features.explore.models.ExploreTopic
import live.vync.features.explore.models.displayName
import live.vync.features.explore.repository.ExploreRepository
import live.vync.features.explore.repository.NewsRepository
import live.vync.features.explore.viewmodel.ErrorState
import live.vync.features.explore.viewmodel.ExploreSuccess
import live.vync.features.explore.viewmodel.ExploreViewModel
import live.vync.features.explore.viewmodel.NewsViewModel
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

/** The explore feed, its trending topics and "not interested", against a server on localhost. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class ExploreViewModelTest {
    /**
     * A new server for each test instance, started in setUp.
     */
    private val server = MockWebServer()
    private lateinit var repository: ExploreRepository

    /**
     * One trending topic whose name has a double space, and one suggested user, u1.
     */
    private val explore = """{"trending_topics":[{"name":"live  music","feed_count":12,"author_count":3}],
        "suggested_users":[{"id":"u1","username":"ann","is_following":false}]}"""

    @Before
    fun setUp() {
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        repository = ExploreRepository(JsonApi.create(ExploreApi::class.java))
    }

    @After
    fun tearDown() {
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    /**
     * Runs queued main-looper tasks and sleeps 10 ms, for up to 2000 rounds. On timeout it returns
     * quietly, leaving the assertion after it to fail.
     */
    private fun settle(done: () -> Boolean) {
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun failedFirstLoadShowsErrorButFailedRefreshKeepsContent() {
        server.enqueue(MockResponse().setResponseCode(500).setBody("{}"))
        val vm = ExploreViewModel(repository)
        vm.load()
        // A failed first load has no content to fall back on, so the state becomes ErrorState.
        settle { vm.uiState.value is ErrorState }
        assertTrue(vm.uiState.value is ErrorState)

        server.enqueue(MockResponse().setBody(explore))
        vm.refresh()
        // Also waits for the refresh flag to drop, so the next refresh starts after this one has
        // finished.
        settle { vm.uiState.value is ExploreSuccess && !vm.refreshingFlow.value }
        assertTrue(vm.uiState.value is ExploreSuccess)

        server.enqueue(MockResponse().setResponseCode(500).setBody("{}"))
        vm.refresh()
        settle { !vm.refreshingFlow.value }
        // The failed refresh keeps the earlier content instead of turning to ErrorState.
        assertTrue(vm.uiState.value is ExploreSuccess)
    }

    @Test
    fun notInterestedPostsTheUserAndUndoDeletesIt() = runBlocking {
        // Answers the POST with 200 and the DELETE that follows with 404, in that order.
        server.enqueue(MockResponse().setBody("{}"))
        server.enqueue(MockResponse().setResponseCode(404).setBody("{}"))
        val vm = ExploreViewModel(repository)

        // The 200 makes notInterested return true, and the request body carries the user id.
        assertTrue(vm.notInterested("u1"))
        val post = server.takeRequest()
        assertEquals("POST", post.method)
        assertTrue(post.body.readUtf8().contains("u1"))
        // The 404 on the DELETE makes the undo return false.
        assertFalse(vm.undoNotInterested("u1"))
        assertEquals("DELETE", server.takeRequest().method)
    }

    @Test
    fun topicNamesAreCollapsedAndCapitalized() {
        assertEquals("Live Music", ExploreTopic("live  music").displayName)
        // Outer spaces are trimmed and only the first letter of each space-separated word is
        // raised, so k-pop becomes K-pop.
        assertEquals("K-pop Now", ExploreTopic(" k-pop now ").displayName)
    }

    @Test
    fun newsLoadsForTheDeviceLocaleOnceAndRetriesAfterAFailure() {
        val news = NewsRepository(JsonApi.create(NewsApi::class.java))
        server.enqueue(MockResponse().setResponseCode(404).setBody("{}"))
        val vm = NewsViewModel(news)

        vm.loadIfNeeded()
        settle { server.requestCount == 1 }
        val first = server.takeRequest()
        assertTrue(first.path!!.startsWith("/api/v1/news/"))
        // The language parameter matches the device language. For a blank language both sides are
        // null, meaning the parameter is absent.
        assertEquals(java.util.Locale.getDefault().language.ifBlank { null }, first.requestUrl!!.queryParameter("language"))
        // A 404 leaves the articles empty.
        assertTrue(vm.articlesFlow.value.isEmpty())

        server.enqueue(MockResponse().setBody("""{"articles":[{"title":"Rain today","url":"https://news.example/rain"}]}"""))
        // The failed load lets the next call fetch again.
        settle { vm.loadIfNeeded(); vm.articlesFlow.value.isNotEmpty() }
        assertEquals("Rain today", vm.articlesFlow.value.single().title)
        // A new carousel starts from what the repository kept.
        assertEquals("Rain today", NewsViewModel(news).articlesFlow.value.single().title)
    }
}
